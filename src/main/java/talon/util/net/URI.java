package talon.util.net;

/**
 * This is a very simple class to represent a URI, or what
 * may be called a url at times.
 * 
 * At a minimum, a URI should contain a scheme, such as 'http'.
 */
public class URI {

  private String reference = null; 
  
  private boolean isURL = false;
  
  public URI() {

  }

  public URI(String ref) {
    this.reference = ref;
  }
  
  /**
   * Only this constructor sets isURL. With the others it stays false.
   */
  public URI(String ref, boolean isURL) {
    this.reference = ref;
    this.isURL = isURL;
  }
  
  /**
   * Returns the URI as a string.
   */
  public String toString() {
    return reference;
  }
  
  /**
   * Compares class equality, and if valid,
   * String equality.
   */
  public boolean equals(Object other) {
    // Requires the exact same class, so a subclass instance never equals a plain URI. Same-class
    // instances compare by reference text.
    if(other != null && other.getClass().equals(this.getClass())) {
      String otherReference = ((URI)other).toString();
      return otherReference == null ? reference == null : otherReference.equals(this.toString());
    } else {
      return false;
    }
  }

  /**
   * Hashes the reference text, as equals compares it.
   */
  public int hashCode() {
    return reference == null ? 0 : reference.hashCode();
  }
  
  /**
   * Return true if this URI is considered a
   * URL.
   */
  public boolean isURL() {
    return this.isURL;
  }
  
  /**
   * Returns the identifier of the URI as it was
   * created.
   */
  public String getReference() {
    return reference;
  }

  /**
   * Sets the reference to a different value.
   */
  public void setReference(String value) {
    reference = value;
  }
  
  /**
   * Looks for a standard scheme, which should always be available
   * in a standard URI.  Returns null if no scheme was found.
   */
  public String getScheme() {
    String scheme = null;
    int index = reference == null ? -1 : reference.indexOf(":");
    
    if(index != -1) {
      scheme = reference.substring(0,index);
    }
    
    return scheme;
  }
}
