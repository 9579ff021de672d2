/*
 * Loops one music resource through a single MediaPlayer. pause() records the position and resume()
 * seeks back to it before play(). stop() only pauses without recording, so a resume() after stop()
 * goes back to the last pause() position, or to 0 if there was none.
 */
package engine.sound;

import android.content.Context;
import android.media.MediaPlayer;

/**
* 音樂管理器，驅動 MediaPlayer 播放音樂。
* 
* 每個 CMusicManager 播放某一首音樂。
* 本類目前比較簡單，呼叫 play, pause 等方法可實現音樂的播放、暫停和恢復。
*
*/
public class CMusicManager {
	
	Context ct;
	MediaPlayer mMedia;
	
	public CMusicManager(Context context, int MusicId)
	{
		this.ct = context;
		
		this.mMedia = MediaPlayer.create(this.ct, MusicId); 
	}
	
	public void play()
	{
		this.mMedia.start();
		this.mMedia.setLooping(true);
	}
	
	public void stop()
	{
		this.mMedia.pause();
	}
	
	int pauseSec = 0;
	public void resume()
	{
		this.mMedia.seekTo(pauseSec);
		this.play();
	}

	public void pause() 
	{
		// 記下暫停的位置，當調用 resume() 時會從暫停的地方繼續播放
		this.mMedia.pause();
		pauseSec = mMedia.getCurrentPosition();
	}

	public void release()
	{
		mMedia.stop();
		mMedia.release();
		// Every other method dereferences mMedia, so release() must be the last call.
		mMedia = null;
	}
	
	public boolean IsPlaying()
	{
		return this.mMedia.isPlaying();
	}

}
