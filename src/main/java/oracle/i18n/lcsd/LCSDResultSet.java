package oracle.i18n.lcsd;

import java.util.Arrays;
import java.util.List;

/**
 * This class holds the models of a detection ranked by score, rank 1 the best.
 */
public class LCSDResultSet {
  Profile.Model[] ranked_;
  double[] ratios_;

  /**
   * Ranks the models by their scores; the ratio of a model is its share of
   * all the positive scores.
   */
  LCSDResultSet(List<Profile.Model> models, int[] scores) {
    Integer[] order = new Integer[scores.length];
    int total = 0;
    for (int i = 0; i < order.length; i++) {
      order[i] = i;
      total += Math.max(scores[i], 0);
    }
    // Arrays.sort on objects is stable, so equal scores keep the profile's model order, with the
    // highest score first.
    Arrays.sort(order, (a, b) -> scores[b] - scores[a]);
    ranked_ = new Profile.Model[order.length];
    ratios_ = new double[order.length];
    for (int i = 0; i < order.length; i++) {
      ranked_[i] = models.get(order[i]);
      // Only positive scores are shared out: scores 6, 2 and -3 give 0.75, 0.25 and 0. If no score
      // is positive, every ratio is 0.
      ratios_[i] = (total == 0) ? 0 : Math.max(scores[order[i]], 0) / (double) total;
    }
  }

  /**
   * Returns the Oracle language name at the rank.
   */
  public String getORALanguage(int rank) {
    // Ranks start at 1. Rank 0, or a rank past the model count, throws
    // ArrayIndexOutOfBoundsException.
    return ranked_[rank - 1].language_;
  }

  /**
   * Returns the Oracle character set name at the rank.
   */
  public String getORACharacterSet(int rank) {
    return ranked_[rank - 1].charset_;
  }

  /**
   * Returns the ratio at the rank, between 0 and 1.
   */
  public double getRatio(int rank) {
    return ratios_[rank - 1];
  }
}
