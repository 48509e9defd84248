/*
 * Checks a comma-separated serial against this host's name and today's date, and returns a status
 * number or throws.
 */
package license;

import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.time.LocalDate;

/**
 * The machine code is this host's name, letters and digits only. verify returns 1 for another
 * machine's serial, -1 before its start date and 2 after its end date. The signature is the maker's
 * and this project holds no key to check it, so a serial that passes the other checks is refused
 * with an exception: verify never returns 0.
 */
public class LicenseVerifier {

	public String getMachineCode() {
		try {
			// Characters other than letters and digits are removed, so a host named my-pc.local
			// gives mypclocal.
			return InetAddress.getLocalHost().getHostName().replaceAll("[^A-Za-z0-9]", "");
		} catch (UnknownHostException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int verify(String serial) {
		// The -1 limit keeps trailing empty fields, so "a,b,c," still splits into four parts.
		String[] parts = serial.split(",", -1);
		if (parts.length != 4)
			throw new IllegalArgumentException("Serial is not machineCode,startDate,endDate,signature");
		// Both dates are parsed before the machine check, so a malformed date throws even for
		// another machine's serial.
		LocalDate start = LocalDate.parse(parts[1]);
		LocalDate end = LocalDate.parse(parts[2]);
		LocalDate today = LocalDate.now();
		if (!parts[0].equals(getMachineCode()))
			return 1;
		if (today.isBefore(start))
			return -1;
		if (today.isAfter(end))
			return 2;
		throw new SecurityException("No key is held to check the signature");
	}
}
