// Stand-in for PictureSelector v2 (com.luck.picture.lib): the app's cache lookup for the picker's own UI
// (not used by the system picker this stand-in opens).
package com.luck.picture.lib.engine;

public interface CacheResourcesEngine {
}
