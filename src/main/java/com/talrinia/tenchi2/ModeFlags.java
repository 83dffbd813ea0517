package com.talrinia.tenchi2;

public final class ModeFlags {

  public static final int FLAG_ONE = 1;
  public static final int FLAG_TWO = 2;
  public static final int FLAG_THREE;
  public static final int FLAG_FOUR = 4;
  private static int level;

  static {
    // Assigned here rather than at declaration, so FLAG_THREE is not a compile-time constant and
    // is not inlined.
    FLAG_THREE = 3;
    level = 5;
    int[] values = {1, 2, 3, 4, 5};
  }

  protected ModeFlags()
  {

  }
}
