// Stand-in for the maker's com.mbap.util library, which can't be had.
package com.mbap.util.yaml;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlUtil {

	public static String getValue(String key) {
		InputStream in = YamlUtil.class.getClassLoader().getResourceAsStream("application.yml");
		if (in == null)
			return null;
		Map<String, Object> map = new Yaml().load(in);
		Object value = map == null ? null : map.get(key);
		return value == null ? null : value.toString();
	}
}
