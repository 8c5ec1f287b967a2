package oracle.i18n.lcsd;

/**
 * This class provides the utility to list supported language and character set
 * models.
 */
public class LCSDModels {
  static String banner = "List of supported language and character set models (Java version)" +
                         System.getProperty("line.separator") +
                         "(c) Copyright 2003, 2013 Example Vendor Inc. All rights reserved. ";
  
  /**
   * Default constructor
   */
  private LCSDModels() {
  }

  /**
   * Print the banner.
   */
  public void prt_banner() {
    // The banner's inner line break uses the platform line separator, while the two trailing
    // breaks are always "\n".
    System.out.printf("%s\n\n", banner);
  }

  /**
   * Print all supported language and character set models.
   */
  public void prt_list() {
    try {
      // A failure while loading or printing the profile is only reported as a stack trace, and
      // main still returns normally afterwards.
      Profile profile = Profile.getInstance();
      profile.prt_allmodels();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Main method.
   */
  public static final void main(String[] args) {
    LCSDModels show_models = new LCSDModels();
    show_models.prt_banner();
    show_models.prt_list();
  }
}
