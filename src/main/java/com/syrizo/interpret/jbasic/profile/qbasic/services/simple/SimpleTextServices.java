/*
 * Console implementation of TextServices. print and log write one line each to standard output,
 * while cls and color write ANSI escape sequences and flush. lineInput reads one line from
 * standard input through a single reader that lasts as long as the object.
 */
package com.syrizo.interpret.jbasic.profile.qbasic.services.simple;

import com.syrizo.interpret.jbasic.profile.qbasic.parse.TextServices;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SimpleTextServices implements TextServices {

    /** ANSI colour of each of the eight QBasic colour numbers */
    private static final int[] ANSI_COLORS = {0, 4, 2, 6, 1, 5, 3, 7};

    /**
     * Kept as one reader so text buffered past one line is still there for the next lineInput.
     */
    private final BufferedReader input = new BufferedReader(new InputStreamReader(System.in));

    public void print(String text) {
        System.out.println(text);
    }

    public void cls() {
        // Clears the screen, then moves the cursor to the top-left corner.
        System.out.print("\u001b[2J\u001b[H");
        System.out.flush();
    }

    public void color(int index) {
        // Worked example: index 4 gives 30 + 1, so ESC[31m; index 10 gives 90 + ANSI_COLORS[2], so
        // ESC[92m.
        System.out.print("\u001b[" + ((index < ANSI_COLORS.length ? 30 : 90) + ANSI_COLORS[index % ANSI_COLORS.length]) + "m");
        System.out.flush();
    }

    public String lineInput() {
        try {
            return input.readLine();
        } catch (IOException e) {
            // A read failure returns null, the same value readLine gives at end of input.
            return null;
        }
    }

    public void log(String message) {
        System.out.println(message);
    }
}
