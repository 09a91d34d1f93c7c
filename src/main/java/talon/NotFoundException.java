package talon;

/**
 * Thrown by HandleManager when a ComponentHandle is not found.
 */
public class NotFoundException extends TalonException{
	public NotFoundException(){
		super();
	}
	/**
	 * Message only; no reason is attached, so printStackTrace prints only this trace.
	 */
	public NotFoundException(String message){
		super(message);
	}
}
