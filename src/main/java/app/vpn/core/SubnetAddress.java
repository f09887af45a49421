/*
 * Holds an IPv4 address with a prefix length, turning a dotted netmask into a prefix and masking
 * the address down to its network base.
 */
package app.vpn.core;

import java.util.Locale;

public class SubnetAddress {
	public SubnetAddress(String address, String mask) {
		// short  netmask
		this.address = address;

		long longNetmask = ipToLong(mask)+ (1L<<32) ;
		// Count number of last zero bits

		int trailingZeros = 0 ;
		while( (longNetmask&1) == 0) {
			trailingZeros++;
			longNetmask >>= 1;
		}

		// Short net has all remaining bits set
		if (longNetmask != ((1L<<33)-1) >> trailingZeros) {
			// Not a short netmask, use long
			prefixLength = 32;
		} else {
			prefixLength = 32-trailingZeros;
		}

	}

	public int prefixLength;
	public String address;

	public boolean normalize()
	{
		long netAddr = ipToLong(address);
		long netAddrOrig = netAddr;
		netAddr &= 0xFFFFFFFFL << (32-prefixLength);
		if (netAddr!=netAddrOrig) {
			address = String.format(Locale.ENGLISH, "%d.%d.%d.%d", (netAddr&0xff000000)>>24,(netAddr&0x00ff0000)>>16,(netAddr&0x0000ff00)>>8,netAddr&0xff);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String toString()
	{
		return String.format(Locale.ENGLISH,"%s/%d", address, prefixLength);
	}

	public static long ipToLong(String address) {

		String[] ipAddressInArray = address.split("\\.");

		// The first octet is parsed as a long so that shifting values of 128 and above by 24 does
		// not go negative as an int.
		return (Long.parseLong(ipAddressInArray[0]) << 24) + (Integer.parseInt(ipAddressInArray[1]) << 16)
				+ (Integer.parseInt(ipAddressInArray[2]) << 8) + Integer.parseInt(ipAddressInArray[3]);
	}

	public SubnetAddress(String address, int prefixLength) {
		this.prefixLength = prefixLength;
		this.address = address;
	}

}
