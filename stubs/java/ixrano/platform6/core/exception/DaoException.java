// Stand-in for the platform's DaoException (platform code outside this module).
package ixrano.platform6.core.exception;

/**
 * Unchecked failure of a data access operation.
 */
public class DaoException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public DaoException(String message) {
        super(message);
    }

    public DaoException(String message, Throwable cause) {
        super(message, cause);
    }
}
