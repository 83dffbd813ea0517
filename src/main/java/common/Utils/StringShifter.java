/*
 * Shifts letters like a Caesar cipher whose offset changes every 18 characters, and can undo that
 * shift. shiftString cuts the input into 18-character chunks; each letter of chunk i moves by 1,
 * 2, 3, 5, 8, 13 or 21 places for i%7 equal to 0 through 6, wrapping within its own case, while
 * digits are copied unchanged. Passing reverse as true applies the same offsets backward, so
 * shifting forward and then in reverse returns the original for strings of ASCII letters and
 * digits.
 */
package common.Utils;

import com.talrinia.tenchi2.GameApplication;

import java.util.HashMap;

public final class StringShifter {
    /**
     * One table serves both directions: letters map to code strings, a to z to 0 to 25 and A to Z
     * to 100 to 125, and each code maps back to its letter.
     */
    private static HashMap<String, String> charMap = new HashMap<String, String>();


    public static String shiftString(String mStr, Boolean reverse) {


        // The size check fills the table lazily on the first call; afterwards it holds 104 entries
        // and is never refilled.
        if (charMap.size() == 0) {
            charMap.put("a", "0");
            charMap.put("b", "1");
            charMap.put("c", "2");
            charMap.put("d", "3");
            charMap.put("e", "4");
            charMap.put("f", "5");
            charMap.put("g", "6");
            charMap.put("h", "7");
            charMap.put("i", "8");
            charMap.put("j", "9");
            charMap.put("k", "10");
            charMap.put("l", "11");
            charMap.put("m", "12");
            charMap.put("n", "13");
            charMap.put("o", "14");
            charMap.put("p", "15");
            charMap.put("q", "16");
            charMap.put("r", "17");
            charMap.put("s", "18");
            charMap.put("t", "19");
            charMap.put("u", "20");
            charMap.put("v", "21");
            charMap.put("w", "22");
            charMap.put("x", "23");
            charMap.put("y", "24");
            charMap.put("z", "25");
            charMap.put("A", "100");
            charMap.put("B", "101");
            charMap.put("C", "102");
            charMap.put("D", "103");
            charMap.put("E", "104");
            charMap.put("F", "105");
            charMap.put("G", "106");
            charMap.put("H", "107");
            charMap.put("I", "108");
            charMap.put("J", "109");
            charMap.put("K", "110");
            charMap.put("L", "111");
            charMap.put("M", "112");
            charMap.put("N", "113");
            charMap.put("O", "114");
            charMap.put("P", "115");
            charMap.put("Q", "116");
            charMap.put("R", "117");
            charMap.put("S", "118");
            charMap.put("T", "119");
            charMap.put("U", "120");
            charMap.put("V", "121");
            charMap.put("W", "122");
            charMap.put("X", "123");
            charMap.put("Y", "124");
            charMap.put("Z", "125");

            // These reverse entries turn a computed code such as 0 or 125 back into a letter;
            // digit characters never reach the lookup as input because the check below passes them
            // through.
            charMap.put("0", "a");
            charMap.put("1", "b");
            charMap.put("2", "c");
            charMap.put("3", "d");
            charMap.put("4", "e");
            charMap.put("5", "f");
            charMap.put("6", "g");
            charMap.put("7", "h");
            charMap.put("8", "i");
            charMap.put("9", "j");
            charMap.put("10", "k");
            charMap.put("11", "l");
            charMap.put("12", "m");
            charMap.put("13", "n");
            charMap.put("14", "o");
            charMap.put("15", "p");
            charMap.put("16", "q");
            charMap.put("17", "r");
            charMap.put("18", "s");
            charMap.put("19", "t");
            charMap.put("20", "u");
            charMap.put("21", "v");
            charMap.put("22", "w");
            charMap.put("23", "x");
            charMap.put("24", "y");
            charMap.put("25", "z");
            charMap.put("100", "A");
            charMap.put("101", "B");
            charMap.put("102", "C");
            charMap.put("103", "D");
            charMap.put("104", "E");
            charMap.put("105", "F");
            charMap.put("106", "G");
            charMap.put("107", "H");
            charMap.put("108", "I");
            charMap.put("109", "J");
            charMap.put("110", "K");
            charMap.put("111", "L");
            charMap.put("112", "M");
            charMap.put("113", "N");
            charMap.put("114", "O");
            charMap.put("115", "P");
            charMap.put("116", "Q");
            charMap.put("117", "R");
            charMap.put("118", "S");
            charMap.put("119", "T");
            charMap.put("120", "U");
            charMap.put("121", "V");
            charMap.put("122", "W");
            charMap.put("123", "X");
            charMap.put("124", "Y");
            charMap.put("125", "Z");
        }

        String function_key_base = "";
        int subLength=18;
        // The count rounds up so a short tail still forms a chunk: 40 characters give ceil(40 /
        // 18.0) = 3 chunks, covering 0 to 17, 18 to 35 and 36 to 39. An empty string gives 0
        // chunks and an empty result; a null string throws.
        int num = (int) Math.ceil(mStr.length() / (float)subLength);
        String tmp_str="";
        for(int i=0;i<num;i++){
            if(i==num-1)
                tmp_str=mStr.substring(subLength*i,mStr.length());
            else
                tmp_str= mStr.substring(subLength*i,subLength*i+subLength);
            int count = 0;
            while (count < tmp_str.length()) {
                int shift = 0;
                String current_char = String.valueOf(tmp_str.charAt(count));
                // The offset depends only on the chunk index, not on the position inside it, and
                // repeats every seven chunks, so chunk 7 uses 1 again. Every offset is below 26,
                // which the backward wrap relies on.
                int currentFunctionKeyIndex = i%7;
                switch (currentFunctionKeyIndex) {
                    case 0:
                        shift = 1;
                        break;
                    case 1:
                        shift = 2;
                        break;
                    case 2:
                        shift = 3;
                        break;
                    case 3:
                        shift = 5;
                        break;
                    case 4:
                        shift = 8;
                        break;
                    case 5:
                        shift = 13;
                        break;
                    case 6:
                        shift = 21;
                        break;
                }

                // Negating the offset moves each letter of the chunk back by exactly what the
                // forward pass added.
                if (reverse)
                    shift = 0 - shift;

                if (!current_char.equals("0") && !current_char.equals("1") && !current_char.equals("2") && !current_char.equals("3") && !current_char.equals("4") && !current_char.equals("5") && !current_char.equals("6") && !current_char.equals("7") && !current_char.equals("8") && !current_char.equals("9"))                //数字不混淆
                {


                    // A letter resolves to its code string; when the lookup yields an empty
                    // string, the character is appended as it was.
                    String currentNum = GameApplication.objToStr(charMap.get(current_char));

                    if (currentNum.length() != 0 && currentNum != null) {
                        int current_num = GameApplication.strToInt(currentNum);
                        int newInt = 0;

                        // The forward wrap stays within the case: 'z' (25) with offset 1 gives 26
                        // % 26 = 0, which is 'a', and 'Z' (125) gives (25 + 1) % 26 + 100 = 100,
                        // which is 'A'.
                        if (shift > 0) {
                            if (current_num < 100)
                                newInt = (current_num + shift) % 26;
                            else
                                newInt = (current_num - 100 + shift) % 26 + 100;
                        } else {
                            // The backward wrap adds 26 once when the value goes negative, which
                            // is enough since offsets are at most 21: 'c' (2) with offset -5 gives
                            // -3 + 26 = 23, 'x', and a forward shift of 5 turns 'x' back into 'c'.
                            if (current_num < 100) {
                                newInt = current_num + shift;
                                newInt = (newInt < 0) ? (newInt += 26) : newInt;
                                newInt = newInt % 26;

                            } else {
                                newInt = current_num - 100 + shift;

                                newInt = (newInt < 0) ? (newInt += 26) : newInt;
                                newInt = newInt % 26 + 100;
                            }

                        }

                        // The code is always 0 to 25 or 100 to 125 here, so the reverse entries
                        // always supply a letter.
                        current_char = GameApplication.objToStr(charMap.get("" + newInt));
                    }
                }

                function_key_base += current_char;
                count++;
            }
        }
        // The output has the same length as the input, which keeps chunk boundaries aligned when
        // it is shifted back.
        return function_key_base;
    }

}
