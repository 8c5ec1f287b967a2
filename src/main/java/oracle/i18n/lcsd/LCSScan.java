/*
 * Scans a file sample and prints the ranked guesses for its language and character set. main
 * prints the banner, then parse_args fills the instance fields from KEY=value arguments, and
 * do_scan reads those fields to choose a plain or HTML reader and print one line per requested
 * rank. parse_args must run first, since do_scan relies on it having set and checked file_ and the
 * other options.
 */
package oracle.i18n.lcsd;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * This class provides the utility to detect language and character set based on
 * a file content.
 */
public class LCSScan {

  static final String banner = "Language and Character Set File Scanner (Java version)" +
                               System.getProperty("line.separator") +
                               "(c) Copyright 2003, 2013 Example Vendor Inc. All rights reserved. ";
  
  /**
   * Keyword prefixes are matched case-insensitively at the start of an argument, and whatever
   * follows the prefix is taken as the value.
   */
  static final String results_pattern = "RESULTS=";
  static final String size_pattern = "SIZE=";
  static final String format_pattern = "FORMAT=";
  static final String file_pattern = "FILE=";
  static final String ratio_pattern = "RATIO=";
  static final String help_pattern = "HELP";

  /**
   * Each length is used both to require an argument longer than its keyword and to cut the value
   * off after it.
   */
  static final int results_pattern_len = results_pattern.length();
  static final int size_pattern_len = size_pattern.length();
  static final int format_pattern_len = format_pattern.length();
  static final int file_pattern_len = file_pattern.length();
  static final int ratio_pattern_len = ratio_pattern.length();
  static final int help_pattern_len = help_pattern.length();

  // current values of arguments
  int results_ = 1;
  /**
   * These are the defaults when an argument is absent; file_ stays null without FILE=, which
   * parse_args rejects.
   */
  int size_ = 8192;
  String format_ = "TEXT";
  /**
   * A validity flag is only ever cleared, so FORMAT=XML FORMAT=TEXT still fails even though the
   * final format_ is valid.
   */
  boolean valid_format_ = true;
  String ratio_ = "NO";
  boolean valid_ratio_ = true;
  String file_ = null;
  boolean help_ = false;
  
  /**
   * Default constructor
   */
  private LCSScan() {
  }

  /**
   * Print the banner.
   */
  public void prt_banner() {
    System.out.printf("%s\n\n", banner);
  }

  /**
   * Print the usage of the arguments.
   */
  public void prt_usage() {
    System.out.printf("Usage: java LCSScan <options>\n");
    System.out.printf("Example: Java LCSScan FILE=test.txt RESULTS=3 SIZE=1000\n");
    System.out.printf("Keyword   Description (Default)\n");
    System.out.printf("-------------------------------------------------------------------------------\n");
    System.out.printf("RESULTS   number of language and character set pairs to return 1..3 (1)\n");
    System.out.printf("SIZE      sampling size of the file in bytes (8192)\n");
    System.out.printf("FORMAT    file format TEXT or HTML (TEXT)\n");
    System.out.printf("RATIO     show result ratio YES or NO (NO)\n");
    System.out.printf("FILE      name of input file\n");
    System.out.printf("HELP      show help screen (this screen)\n\n");
  }

  /**
   * Parses the arguments of the scan operation.
   */
  private void parse_args(String args[]) {
    // Keywords are tried in a fixed order and the first match wins; unknown arguments are skipped
    // and repeats override earlier values. Because the length test is strict, "SIZE=" with no
    // value matches nothing, while HELP uses >= so "help" or "HELPME" both set help_.
    for (int k = 0; k < args.length; k++) {
      if (    (args[k].length() > results_pattern_len)
           && (args[k].substring(0, results_pattern_len).equalsIgnoreCase(results_pattern))
         ) {
        // Integer.parseInt throws NumberFormatException on input such as RESULTS=two, and nothing
        // here catches it.
        results_ = Integer.parseInt(args[k].substring(results_pattern_len));
      } else if (    (args[k].length() > size_pattern_len)
                  && (args[k].substring(0, size_pattern_len).equalsIgnoreCase(size_pattern))
                ) {
         size_ = Integer.parseInt(args[k].substring(size_pattern_len));
      } else if (    (args[k].length() > format_pattern_len)
                  && (args[k].substring(0, format_pattern_len).equalsIgnoreCase(format_pattern))
                ) {
         format_ = args[k].substring(format_pattern_len);
         if (    (!format_.equalsIgnoreCase("TEXT"))
              && (!format_.equalsIgnoreCase("HTML"))
            ) {
           valid_format_ = false;
         }
      } else if (    (args[k].length() > ratio_pattern_len)
                  && (args[k].substring(0, ratio_pattern_len).equalsIgnoreCase(ratio_pattern))
                ) {
         ratio_ = args[k].substring(ratio_pattern_len);
         if (    (!ratio_.equalsIgnoreCase("YES"))
              && (!ratio_.equalsIgnoreCase("NO"))
            ) {
           valid_ratio_ = false;
         }
      } else if (    (args[k].length() > file_pattern_len)
                  && (args[k].substring(0, file_pattern_len).equalsIgnoreCase(file_pattern))
                ) {
         file_ = args[k].substring(file_pattern_len);
      } else if (    (args[k].length() >= help_pattern_len)
                  && (args[k].substring(0, help_pattern_len).equalsIgnoreCase(help_pattern))
                ) {
        help_ = true;
      }
    }
    // HELP takes precedence, printing usage and exiting with status 0 even when other arguments
    // are invalid.
    if (help_) {
      prt_usage();
      System.exit(0);
    }
    // All checks run after every argument is read; for example RESULTS=4, SIZE=0 or a missing FILE
    // prints usage and exits with status 1.
    if (   (results_ < 1) || (results_ > 3)
           || (size_ <= 0) || !valid_format_
           || !valid_ratio_ || (file_ == null)) {
      prt_usage();
      System.exit(1);
    }
  }

  /**
   * Actually performs the detection.
   */
  public void do_scan(String[] args) {
    LCSDetectionReader lcs_reader;
    LCSDResultSet lcs_result;
    int i;
    FileInputStream fis = null;
    try {
         fis = new FileInputStream(file_);
         // Only TEXT or HTML can reach here, so the else branch handles HTML.
         if (format_.equalsIgnoreCase("TEXT")) {
             lcs_reader  = new LCSDetectionReader(fis, size_);
         } else {
             lcs_reader  = new LCSDetectionHTMLReader(fis, size_);
         } 
         lcs_result = lcs_reader.getResult();
         System.out.printf("File: %s \n", file_);
       // Ranks are requested 1-based up to results_, so RESULTS=3 prints ranks 1, 2 and 3.
       for (i = 1;  i <= results_; i++) {
         if (ratio_.equalsIgnoreCase("YES")) {
           System.out.printf(
             "   Rank=%d, Language=%s, CharacterSet=%s, Ratio=%.4f\n",
             i,
             lcs_result.getORALanguage(i),
             lcs_result.getORACharacterSet(i),
             lcs_result.getRatio(i));
         } else {
           System.out.printf("   Rank=%d, Language=%s, CharacterSet=%s\n",
                             i,
                             lcs_result.getORALanguage(i),
                             lcs_result.getORACharacterSet(i));
         }
       }
       System.out.printf("\n");
     } catch (FileNotFoundException e1) {
         // A missing file gets a one-line message on standard error instead of a stack trace.
         System.err.printf("LCSScan: FileNotFoundException - the input file %s not found.\n",
                           file_);
     } catch (Exception e) {
         e.printStackTrace();
     } finally {
         try {
             // fis is still null if the FileInputStream constructor threw, so the check avoids
             // closing a stream that never opened.
             if (fis != null) fis.close();
         } catch (IOException e2) {
             //We ignore this error if any
         }
     }
  }

  /**
   * Main method.
   */
  public static final void main(String[] args) {
    LCSScan lcs_scan = new LCSScan();
    lcs_scan.prt_banner();
    lcs_scan.parse_args(args);
    // do_scan ignores args and works from the fields parse_args set.
    lcs_scan.do_scan(args);
  }
}
