/*
 * Status codes fixed to the integers 0 to 5; getCode returns that integer.
 */
package license;

public enum LicenseStatus {

	SUCCESS(0), NOTFIND(1), MATCH(2), TIMEOUT(3), TIMEEXCEPTION(4), EXCETPION(5);

	private final Integer code;

	LicenseStatus(Integer code) {
		this.code = code;
	}

	public Integer getCode() {
		return code;
	}
}
