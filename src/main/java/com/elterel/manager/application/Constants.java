package com.elterel.manager.application;

/**
 * App-wide constants.
 */
public class Constants {
    // Rows per page of the paged lists; a full page means another may follow.
    public static int PAGESIZE = 10;
}
