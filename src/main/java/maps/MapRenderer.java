/*
 * Lists two renderer values, of which LEGACY is marked deprecated.
 */
package maps;

public enum MapRenderer {

    @Deprecated
    LEGACY,

    LATEST
}
