package engine.frame.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CMath {
	public static String rounds(float num, int count) {
		// 四舍五入保留 count 位小数，不足补 0：3.4 取 2 位为 3.40，5 取 2 位为 5.00
		return new BigDecimal(String.valueOf(num)).setScale(count, RoundingMode.HALF_UP).toPlainString();
	}
}
