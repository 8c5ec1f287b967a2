package oracle.i18n.lcsd;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class reads a sample from the start of a stream and detects its
 * language and character set.
 */
public class LCSDetectionReader {
  LCSDResultSet result_;

  /**
   * Reads at most size bytes from the stream as the sample and detects it.
   */
  public LCSDetectionReader(InputStream is, int size) throws IOException {
    // Reads up to size bytes, fewer at the end of the stream, and leaves the stream open.
    // Overrides of get_text run here, before any subclass field is set.
    result_ = new LCSDetector().detect(get_text(is.readNBytes(size)));
  }

  /**
   * Returns the part of the sample that is scored: here all of it.
   */
  byte[] get_text(byte[] sample) {
    return sample;
  }

  /**
   * Returns the result of the detection.
   */
  public LCSDResultSet getResult() {
    return result_;
  }
}
