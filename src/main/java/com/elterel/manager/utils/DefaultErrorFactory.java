/*
 * Logs a readable message for a throwable. Known error and exception types are mapped to string
 * resources from the given context, and anything else is logged as the throwable's own toString.
 */
package com.elterel.manager.utils;

import android.accounts.NetworkErrorException;
import android.content.Context;

import com.elterel.manager.R;
import com.socks.library.KLog;

import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.sql.SQLException;

public class DefaultErrorFactory {

    public static void create(Context context, Throwable throwable) {
        // This is the default when no branch below matches, such as an unlisted RuntimeException
        // or a plain Error.
        String err = throwable.toString();
        if (throwable instanceof StackOverflowError) {
            err = context.getResources().getString(R.string.error_stack_over_flow);
        } else if (throwable instanceof OutOfMemoryError) {
            err = context.getResources().getString(R.string.error_out_of_memory);
        } else if (throwable instanceof Exception) {
            if (throwable instanceof NetworkErrorException) {
                err = context.getResources().getString(R.string.exception_network_connection);
            } else if (throwable instanceof SocketTimeoutException) {
                err = context.getResources().getString(R.string.exception_socket_timeout);
            } else if (throwable instanceof InterruptedIOException) {
                err = context.getResources().getString(R.string.exception_interrupted_io);
            } else if (throwable instanceof ClassNotFoundException) {
                err = context.getResources().getString(R.string.exception_data_not_found);
            } else if (throwable instanceof SQLException) {
                err = context.getResources().getString(R.string.exception_sql);
            } else if (throwable instanceof IndexOutOfBoundsException) {
                err = context.getResources().getString(R.string.exception_index_out_of_bounds);
            } else if (throwable instanceof NullPointerException) {
                err = context.getResources().getString(R.string.exception_null_pointer);
            } else if (throwable instanceof IllegalArgumentException) {
                err = context.getResources().getString(R.string.exception_illegal_argument);
            }
        }

        // The message is only logged; nothing is shown to the user or rethrown.
        KLog.e(err);
    }
}
