package app.utils;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** The same url, folder and file name always give the same id. */
    public static int buildRequestId(String url, String dirPath, String fileName) {
        return (url + File.separator + dirPath + File.separator + fileName).hashCode();
    }
}
