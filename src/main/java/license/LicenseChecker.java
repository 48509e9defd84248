/*
 * Finds this machine's license serial number and turns the verifier's result into a LicenseStatus
 * code. The constructor reads the serial once: first from an environment variable named after the
 * machine code, then from YAML. checkLicense passes that serial to LicenseVerifier.verify. Each
 * non-success outcome logs encoded messages together with the machine code. decrypt exposes the
 * security helper directly.
 */
package license;

import com.mbap.util.lang.StringUtil;
import com.mbap.util.security.Base64Util;
import com.mbap.util.security.ISecurity;
import com.mbap.util.yaml.YamlUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LicenseChecker {

	private String serialNumber;

	private final Base64Util base64Util = new Base64Util();

	private final Logger logger = LoggerFactory.getLogger("MybatisLogger");

	/**
	 * Set to a Base64Util in the constructor and read only by decrypt; checkLicense uses the
	 * base64Util field instead.
	 */
	private ISecurity security;

	public LicenseChecker() {
		security = new Base64Util();
		// The environment variable is keyed by this machine's code; the YAML setting is the fallback
		serialNumber = System.getenv("license_" + new LicenseVerifier().getMachineCode());
		if (StringUtil.isBlank(serialNumber))
			serialNumber = YamlUtil.getValue("productSerialNumber");
	}

	private String getSerialNumber() {
		return serialNumber;

	}

	public Integer checkLicense() {
		LicenseVerifier verifier = new LicenseVerifier();
		String serial = getSerialNumber();
		// These are decoded before the try block, so a decoding failure here reaches the caller
		// instead of returning EXCETPION.
		String msgEmpty = base64Util.decryption("5pyq5Y+R546w5bqP5YiX5Y+3");
		String msgError = base64Util.decryption("5peg5pWI5bqP5YiX5Y+3");
		String msgTimeout = base64Util.decryption("6K+V55So5pyf5bey57uT5p2f");
		String msgFooter = base64Util.decryption("6K+36K6/6Zeu57O757uf5rOo5YaM6aG16Z2iLOS+neeFp+ezu+e7n+aPkOekuui/m+ihjOezu+e7n+azqOWGjOOAguS6jOasoeW8gOWPkeS6uuWRmOmcgOaJi+WKqOWwhuS6p+WTgeW6j+WIl+WPt+Whq+WFpeW3peS9nOWMuumXtC9yZXNvdXJjZXMvbGljZW5zZS5wcm9wZXJ0aWVz5paH5Lu25Lit");
		String msgMatch = base64Util.decryption("57O757uf5pyq5rOo5YaM");
		String msgTimeException = base64Util.decryption("57O757uf5pe25pWI5byC5bi4");
		String msgPrefix = base64Util.decryption("5pys5py65rOo5YaM56CB5Li6");

		try {
			// An empty serial returns NOTFIND without ever calling verify.
			if (StringUtil.isEmpty(serial)) {
				logger.info(msgEmpty);
				logger.info(msgFooter);
				logger.info(msgPrefix + new LicenseVerifier().getMachineCode());
				return LicenseStatus.NOTFIND.getCode();
			}

			// The result maps as follows: 1 gives MATCH, 2 gives TIMEOUT and any negative value
			// gives TIMEEXCEPTION. Every other value, for example 0 or 3, falls through to
			// SUCCESS.
			int result = verifier.verify(serial);
			if (result == 1) {
				logger.info(msgMatch);
				logger.info(msgFooter);
				logger.info(msgPrefix + new LicenseVerifier().getMachineCode());
				return LicenseStatus.MATCH.getCode();
			}
			if (result == 2) {
				logger.info(msgTimeout);
				logger.info(msgFooter);
				logger.info(msgPrefix + new LicenseVerifier().getMachineCode());
				return LicenseStatus.TIMEOUT.getCode();
			}
			if (result < 0) {
				logger.info(msgTimeException);
				logger.info(msgFooter);
				logger.info(msgPrefix + new LicenseVerifier().getMachineCode());
				return LicenseStatus.TIMEEXCEPTION.getCode();
			}
			return LicenseStatus.SUCCESS.getCode();
		} catch (Exception e) {
			logger.error("", e);
			logger.info(msgError);
			logger.info(msgFooter);
			logger.info(msgPrefix + new LicenseVerifier().getMachineCode());
			return LicenseStatus.EXCETPION.getCode();
		}
	}

	/**
	 * Returns null instead of throwing when decryption fails; the exception is only logged.
	 */
	public String decrypt(String s){
		try {
			return security.decryption(s);
		}catch (Exception e){
			logger.error("", e);
		}
		return null;
	}

	/**
	 * Prints the result of Base64Util.encode for a fixed string; nothing in the checker calls
	 * this.
	 */
	public static void main(String[] args){
		System.out.println(Base64Util.encode("\u672c\u673a\u6ce8\u518c\u7801\u4e3a"));
	}
}
