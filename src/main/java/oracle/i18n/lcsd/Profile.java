package oracle.i18n.lcsd;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * This class holds the language and character set models of the detector,
 * built once and shared.
 */
public class Profile {

  /**
   * A model: an Oracle language and character set, the Java charset that
   * decodes that character set, and what the language is scored by.
   */
  static class Model {
    String language_;
    String charset_;
    Charset java_charset_;
    Set<String> words_;   // common words, or common characters for CJK
    Pattern foreign_;     // runs of letters not of the language, or undecodable
  }

  /**
   * Pairs of Oracle and Java character set names. add_language reads them two at a time, so the
   * length must stay even.
   */
  static final String[] western = {"WE8ISO8859P1", "ISO-8859-1", "WE8MSWIN1252",
                                   "windows-1252", "AL32UTF8", "UTF-8"};
  /**
   * Read and set only inside the synchronized getInstance.
   */
  static Profile instance_ = null;
  List<Model> models_ = new ArrayList<Model>();

  /**
   * Builds the models.
   */
  private Profile() {
    // Models are added in this order, which decides the rank of equal scores. Four languages times
    // three western charsets, plus fifteen others, make 27 models.
    add_language("ENGLISH", "a-z", "the of and to in is that it for was on are with as be by this have from not but at his they you had which or we", western);
    add_language("FRENCH", "a-zàâæçéèêëîïôœùûüÿ", "le la les de des et est un une du en que qui dans pour pas sur au il elle ne se ce avec sont par plus être été où très après", western);
    add_language("GERMAN", "a-zäöüß", "der die und den das ist nicht ein eine zu mit sich des auf für im dem von sie es auch als an wird bei über nach wie aus oder hat sind war", western);
    add_language("SPANISH", "a-záéíñóúü", "de la que el en los del se las por un para con no una su al es lo como más pero sus le ya fue este ha muy también está", western);
    add_language("RUSSIAN", "а-яё", "не на что он как по это его но из от то за же все так она для вы мы бы только или уже был была было при они их её когда если",
                 "CL8MSWIN1251", "windows-1251", "CL8KOI8R", "KOI8-R", "CL8ISO8859P5", "ISO-8859-5", "AL32UTF8", "UTF-8");
    add_language("GREEK", "ά-ώΐ", "και το να της του τα σε με για που είναι την στο από των οι δεν θα τον στην ότι αυτό ένα μια",
                 "EL8ISO8859P7", "ISO-8859-7", "AL32UTF8", "UTF-8");
    // Han is among the Japanese letters, so kanji are not foreign to it. The Chinese models count
    // kana as foreign.
    add_language("JAPANESE", "\\p{InHiragana}\\p{InKatakana}\\p{IsHan}", "のにはをたがでてとしれさるいうかますなっこもんらりよ",
                 "JA16SJIS", "Shift_JIS", "JA16EUC", "EUC-JP", "AL32UTF8", "UTF-8");
    add_language("SIMPLIFIED CHINESE", "\\p{IsHan}", "的一是不了在人有我他中大上这个们国为时来对会发动说过还没么样经学进现后里开关长问",
                 "ZHS16GBK", "GBK", "AL32UTF8", "UTF-8");
    add_language("TRADITIONAL CHINESE", "\\p{IsHan}", "的一是不了在人有我他中大上這個們國為時來對會發動說過還沒麼樣經學進現後裡開關長問",
                 "ZHT16BIG5", "Big5", "AL32UTF8", "UTF-8");
    add_language("KOREAN", "\\p{IsHangul}", "이다는의에가을를고하서한지기로도사있것수대그우나들아리보어시내자인정일해전부",
                 "KO16KSC5601", "EUC-KR", "AL32UTF8", "UTF-8");
  }

  /**
   * Adds a model of the language for each pair of Oracle and Java character
   * set names. The words are split at spaces, or else into characters.
   */
  private void add_language(String language, String letters, String words, String... charsets) {
    // A list without spaces splits into single chars, one for each character listed here. All
    // models of a language share this one set.
    Set<String> word_set = new HashSet<String>(Arrays.asList(words.split(words.contains(" ") ? " " : "")));
    // Any letter or U+FFFD, less the language's letters. letters goes into the class as is, so it
    // must be valid class syntax.
    Pattern foreign = Pattern.compile("[\\p{L}\uFFFD&&[^" + letters + "]]+");
    for (int i = 0; i < charsets.length; i += 2) {
      Model model = new Model();
      model.language_ = language;
      model.charset_ = charsets[i];
      // A charset name the JVM does not support throws here, and no profile is built.
      model.java_charset_ = Charset.forName(charsets[i + 1]);
      model.words_ = word_set;
      model.foreign_ = foreign;
      models_.add(model);
    }
  }

  /**
   * Returns the one profile, built on first use.
   */
  public static synchronized Profile getInstance() {
    // Because the method is synchronized, concurrent first calls still build only one profile.
    if (instance_ == null) {
      instance_ = new Profile();
    }
    return instance_;
  }

  /**
   * Prints every model: language and character set.
   */
  public void prt_allmodels() {
    for (Model model : models_) {
      System.out.printf("%-20s %s\n", model.language_, model.charset_);
    }
  }
}
