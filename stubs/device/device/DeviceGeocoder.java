/*
 * Part of the phone stand-in: a phone's geocoder asks a network service, which isn't here.
 * Every Geocoder answers with the addresses this stand-in was given for the place asked.
 */
package device;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class DeviceGeocoder {

	private static final List<Address> known = new ArrayList<>();

	/** the geocoding service knows this address, at its own latitude and longitude */
	public static void know(Address address) {
		known.add(address);
	}

	/**
	 * Exact matches only; Android's Geocoder throws for out-of-range coordinates.
	 */
	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		List<Address> found = new ArrayList<>();
		for (Address address : known)
			if (found.size() < maxResults && address.getLatitude() == latitude && address.getLongitude() == longitude)
				found.add(address);
		return found;
	}

}
