/*
 * Stand-in for the one type of Google Tag Manager (com.google.android.gms:play-services-tagmanager,
 * not served by the build's repository) that the app uses: the interface of a custom function tag,
 * which Tag Manager calls with the tag's parameters when the tag fires. No container runs here,
 * so nothing calls it.
 */
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomTagProvider {
    void execute(Map<String, Object> map);
}
