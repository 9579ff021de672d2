package engine.data.sql;

/**
 * One score record: when it was made, the level reached and the score.
 */
public class MyData {
	/**
	 * These defaults keep an unfilled record free of nulls: an empty time, with level and score at
	 * 0.
	 */
	public String time = "";
	public int level = 0;
	public int score = 0;
}
