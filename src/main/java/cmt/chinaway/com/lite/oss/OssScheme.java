package cmt.chinaway.com.lite.oss;

import java.util.Locale;

public enum OssScheme {
    OSS("oss"),
    /**
     * Its prefix is "://", so it matches only strings that begin with those three characters.
     */
    UNKNOWN("");

    private String scheme;
    private String schemePrefix;

    private OssScheme(String scheme) {
        this.scheme = scheme;
        this.schemePrefix = scheme + "://";
    }

    private boolean matches(String ossUri) {
        return ossUri.toLowerCase(Locale.US).startsWith(schemePrefix);
    }

    /**
     * Tries constants in declaration order, so OSS wins. Null or any other scheme yields UNKNOWN.
     */
    public static OssScheme parse(String ossUri) {
        if (null != ossUri)
            for (OssScheme scheme : values())
                if (scheme.matches(ossUri))
                    return scheme;
        return UNKNOWN;
    }

    public String stripScheme(String ossUri) {
        if (matches(ossUri))
            return ossUri.substring(schemePrefix.length());
        else
            throw new IllegalArgumentException(String.format("URI [%1$s] doesn't have expected scheme [%2$s]", ossUri, scheme));
    }

    public String addScheme(String ossUri) {
        if (null == ossUri)
            return schemePrefix;
        else if (ossUri.startsWith(schemePrefix))
            return ossUri;
        else
            return schemePrefix + ossUri;
    }
}
