/*
 * Runtime exception for command failures. It carries a server error code beside the message and
 * can render its cause chain and stack trace as text.
 */
package hu.meldalio.moziarena.command;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CommandException extends RuntimeException {

	private static final String LINE_SEP = System.getProperty("line.separator");

	private static final long serialVersionUID = -7972450024063719710L;

	public String prefix;
	/**
	 * Held as a string, so a non-numeric code can be kept; getIntErrorCode converts it when
	 * possible.
	 */
	private String errorCode;

	public CommandException(String errorCode, String msg) {
		super(msg);
		this.errorCode = errorCode;

	}

	public CommandException(String errorCode, String msg, Throwable cause) {
		super(msg, cause);
		this.errorCode = errorCode;
	}

	private static String getStringStackTrace(Throwable e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		return sw.toString();

	}

	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * Returns null when the code is null or not a decimal integer, because parseInt's
	 * NumberFormatException is swallowed; "0" gives 0, "abc" gives null.
	 */
	public Integer getIntErrorCode() {
		Integer code = null;
		try {
			code = Integer.parseInt(errorCode);
		} catch (Exception e) {

		}

		return code;
	}

	@Override
	public String getMessage() {
		return (super.getMessage());

	}

	public String getStringCause() {
		Throwable cause = getCause();
		StringBuilder result = new StringBuilder();

		while (cause != null) {
			result.append("caused by:").append(LINE_SEP).append("message: ").append(cause.getMessage()).append(LINE_SEP)
					.append("stacktrace: ").append(getStringStackTrace(cause)).append(LINE_SEP);

			// Stops when a throwable names itself as its cause, so the walk cannot append the same
			// entry forever.
			if (cause.getCause() != cause) {
				cause = cause.getCause();
			} else {
				cause = null;
			}

		}
		return result.toString();

	}

	public String getStringStackTrace() {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		printStackTrace(pw);
		return sw.toString();

	}
}
