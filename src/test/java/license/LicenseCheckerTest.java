/*
 * Writes a serial into the test classpath's application.yml and checks that
 * LicenseChecker.checkLicense maps each outcome of verify to its status code.
 */
package license;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import org.junit.Test;

public class LicenseCheckerTest {

	private static Integer check(String serial) throws Exception {
		// YamlUtil reads application.yml from the classpath, and target/test-classes is on it;
		// each call overwrites the previous serial.
		Files.writeString(Path.of("target/test-classes/application.yml"), "productSerialNumber: " + serial + "\n");
		return new LicenseChecker().checkLicense();
	}

	@Test
	public void checkLicenseGivesEachStatusFromTheSerial() throws Exception {
		String code = new LicenseVerifier().getMachineCode();
		LocalDate today = LocalDate.now();
		assertEquals(LicenseStatus.NOTFIND.getCode(), check(""));
		// The extra x makes the machine code differ, so verify returns 1, which the checker
		// reports as MATCH.
		assertEquals(LicenseStatus.MATCH.getCode(), check(code + "x," + today + "," + today + ",sig"));
		assertEquals(LicenseStatus.TIMEOUT.getCode(), check(code + ",2020-01-01," + today.minusDays(1) + ",sig"));
		assertEquals(LicenseStatus.TIMEEXCEPTION.getCode(), check(code + "," + today.plusDays(1) + ",2999-01-01,sig"));
		assertEquals(LicenseStatus.EXCETPION.getCode(), check("abc"));
		// Both a one-part serial and a serial that reaches the signature check make verify throw,
		// and both come back as EXCETPION.
		assertEquals(LicenseStatus.EXCETPION.getCode(), check(code + "," + today + "," + today + ",sig"));
	}

	@Test
	public void decryptGoesThroughTheSecurity() {
		// The stub decryption returns its input, so decrypt returns it unchanged.
		assertEquals("abc", new LicenseChecker().decrypt("abc"));
	}

	@Test
	public void mainPrintsTheEncodedPrefix() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out));
		LicenseChecker.main(new String[0]);
		// System.out is restored before the assertion, so a failed comparison does not leave the
		// buffer capturing later output.
		System.setOut(old);
		assertEquals("5pys5py65rOo5YaM56CB5Li6", out.toString().trim());
	}
}
