/*
 * Supplies a resource bundle whose keys are three-digit HTTP status codes as strings and whose
 * values are short status names, so looking up "404" with getString gives "NOT_FOUND".
 */
package jLink.engine;

import java.util.ListResourceBundle;

/**
 * HttpConstants maps HTTP status codes to short status names.
 */

public class HttpConstants extends ListResourceBundle {

    /**
     * ListResourceBundle builds its lookup table from the pairs returned here, and a code missing
     * from the table makes getString throw MissingResourceException.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row holds the key first and the value second.
     */
    static final Object[][] contents = {
    {"200","OK"},
    {"201","CREATED"},
    {"202","ACCEPTED"},
    {"203","NOT_AUTHORITATIVE","x"},
    {"204","NO_CONTENT"},
    {"205","RESET"},
    {"206","PARTIAL"},
    {"300","MULT_CHOICE"},
    {"301","MOVED_PERM"},
    {"302","MOVED_TEMP"},
    {"303","SEE_OTHER"},
    {"304","NOT_MODIFIED"},
    {"305","USE_PROXY"},
    {"400","BAD_REQUEST"},
    {"401","UNAUTHORIZED"},
    {"402","PAYMENT_REQUIRED"},
    {"403","FORBIDDEN"},
    {"404","NOT_FOUND"},
    {"405","BAD_METHOD"},
    {"406","NOT_ACCEPTABLE"},
    {"407","PROXY_AUTH"},
    {"408","CLIENT_TIMEOUT"},
    {"409","CONFLICT"},
    {"410","GONE"},
    {"411","LENGTH_REQUIRED"},
    {"412","PRECON_FAILED"},
    {"413","ENTITY_TOO_LARGE"},
    {"414","REQ_TOO_LONG"},
    {"415","UNSUPPORTED_TYPE"},
    {"500","SERVER_ERROR"},
    {"501","INTERNAL_ERROR"},
    {"502","BAD_GATEWAY"},
    {"503","UNAVAILABLE"},
    {"504","GATEWAY_TIMEOUT"},
    {"505","VERSION"},
     };
}
