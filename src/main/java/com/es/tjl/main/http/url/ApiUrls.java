/*
 * Endpoint addresses: EffectApi uses EFFECT_URL and BootImageApi uses BOOT_URL; BOOT_TEST_URL
 * points the boot endpoint at a separate host.
 */
package com.es.tjl.main.http.url;

public class ApiUrls {
    
    public static final String EFFECT_URL = "https://action.gamecorp.example/advstat/tjlapi/effect.php";
    public static final String BOOT_URL = "https://action.gamecorp.example/advstat/tjlapi/andriodboot.php";

    public static final String BOOT_TEST_URL = "https://testat.gamecorpcdn.example/advstat/tjlapi/andriodboot.php";
}
