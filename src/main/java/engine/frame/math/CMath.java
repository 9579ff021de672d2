package engine.frame.math;

public class CMath {
	public static String rounds(float num, int count) {
		int zx = Math.round(num);
		float xsd = num - zx;	//与四舍五入后整数的差值
		String xsdq = String.valueOf(xsd);	//差值的字符串
		String xsdh = String.valueOf(xsd);	//差值的字符串
		// Takes count+1 characters starting at index 1, so the string must have at least count+2
		// characters or substring throws.
		String xsdxy = xsdh.substring(1, count+2);	//从第二个字符起截取count+1个字符
		String fin = xsdq + xsdxy;
		return fin;
	}
}
