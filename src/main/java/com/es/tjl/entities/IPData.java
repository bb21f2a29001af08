package com.es.tjl.entities;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.db.sqlite.ObjectJson;

/**
 * A row of the IP area table of ipdata.sqlite, read by its area_id: the country, and for China
 * the region and city.
 */
@Table(name = "ipdata_id_name")
public class IPData extends ObjectJson {

	private String country;
	private String region;
	private String city;

	public String getCountry() {
		return country;
	}
	public String getRegion() {
		return region;
	}
	public String getCity() {
		return city;
	}
}
