package oracle.i18n.lcsd;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class detects the language and character set of a sample by scoring it
 * against every model of the profile.
 */
public class LCSDetector {
  // a word, or one character of a script written without spaces between words
  static final Pattern token = Pattern.compile("[\\p{IsHan}\\p{InHiragana}\\p{InKatakana}\\p{IsHangul}]|\\p{L}+");

  Profile profile_;

  /**
   * Default constructor
   */
  public LCSDetector() {
    profile_ = Profile.getInstance();
  }

  /**
   * Scores the sample against every model and returns the ranked result.
   */
  public LCSDResultSet detect(byte[] sample) {
    List<Profile.Model> models = profile_.models_;
    int[] scores = new int[models.size()];
    for (int i = 0; i < scores.length; i++) {
      scores[i] = score(models.get(i), sample);
    }
    return new LCSDResultSet(models, scores);
  }

  /**
   * Scores the sample decoded with the model's charset: one for each of the
   * language's words, less one for each run of letters foreign to the language
   * or of bytes that the charset cannot decode.
   */
  int score(Profile.Model model, byte[] sample) {
    // Lower case lets capitalised words match the word lists. Bytes the charset cannot decode
    // become U+FFFD, which foreign_ counts.
    String text = new String(sample, model.java_charset_).toLowerCase();
    int score = 0;
    Matcher m = model.foreign_.matcher(text);
    // Each run counts once, whatever its length, so two separate foreign runs score -2.
    while (m.find()) {
      score--;
    }
    m = token.matcher(text);
    while (m.find()) {
      // A listed word scores each time it occurs. CJK tokens are single characters, matching the
      // one-character entries of those lists.
      if (model.words_.contains(m.group())) {
        score++;
      }
    }
    return score;
  }
}
