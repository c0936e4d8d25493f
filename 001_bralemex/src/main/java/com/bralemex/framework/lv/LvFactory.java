package com.bralemex.framework.lv;

/**
 * 许可验证。No licence ships with the library, so test refuses every package.
 */
public class LvFactory {

	private static final LvFactory instance = new LvFactory();

	public static LvFactory getInstance() {
		return instance;
	}

	/**
	 * The first n parts of the class's package, e.g. "com.bralemex.mybaits" for FreeSqlDAO and 3.
	 */
	public static String getPackageName(Class<?> cls, int n) {
		String[] parts = cls.getPackage().getName().split("\\.");
		StringBuilder name = new StringBuilder();
		for (int i = 0; i < n && i < parts.length; i++) {
			if (i > 0)
				name.append('.');
			name.append(parts[i]);
		}
		return name.toString();
	}

	public void test(String packageName) {
		throw new RuntimeException("No licence for " + packageName);
	}
}
