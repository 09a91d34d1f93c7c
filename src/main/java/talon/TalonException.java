package talon;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Used by components to abort operations should abnormal or
 * unexpected situation arise.
 */
public class TalonException extends Exception {
	private Throwable reason = null;
	/**
	 * Shadows Throwable's message; getMessage returns this field, not what was passed to super.
	 */
	private String message = null;
	
	public TalonException(){}

	public TalonException(String message){
		setMessage(message);
	}

	public TalonException(Throwable cause){
		this(null, cause);
	}
      
	public TalonException(String message, Throwable cause){
		super(message);
                               
		// Nested TalonExceptions that hold a reason collapse to it. Example: wrapping a TalonException
		// that holds an IOException stores the IOException. One without a reason is kept itself.
		if (cause instanceof TalonException && ((TalonException)cause).getReason() != null){
			reason = ((TalonException)cause).getReason();
		}else{
			reason = cause;
		}
                       
		// reason is dereferenced here and below, so a non-null cause is required.
		if (message == null){
			message = reason.getMessage();
		}
                       
		setMessage("See attached nested exeception ( " + reason.getClass().getName() 
			+ " ):  " + message);
	}

	/**
	 * Prints this trace, then the wrapped reason's trace if one is attached.
	 */
	public void printStackTrace(){
		super.printStackTrace();
		if (reason != null){
			reason.printStackTrace();
		}
	}

	public void printStackTrace(PrintStream out){
		super.printStackTrace(out);
		if (reason != null){
			reason.printStackTrace(out);
		}
	}

	public void printStackTrace(PrintWriter out){
		super.printStackTrace(out);
		if (reason != null){
			reason.printStackTrace(out);
		}

	}

	public Throwable getReason(){
		return reason;
	}

	public String getMessage(){
		return message;
	}

	public void setMessage(String message){
		this.message = message;
	}
}
