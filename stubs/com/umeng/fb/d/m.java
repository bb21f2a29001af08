package com.umeng.fb.d;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng feedback's user info (Umeng feedback SDK, not served by any registry; the
 * app calls it by its shrunk name m): the contact details sent along with feedback. e() gives
 * them, a(map) replaces them.
 */
public class m {

    private Map<String, String> contact;

    /** The contact details, or null when none were set. */
    public Map<String, String> e() {
        return contact;
    }

    public void a(Map<String, String> contact) {
        this.contact = contact == null ? null : new HashMap<String, String>(contact);
    }
}
