/*
 * Each case writes HOA text into a models folder under a fresh temporary directory, runs the
 * translator there as a child process, and then checks what it printed, its exit code and the PNML
 * file it left beside the input. Regex helpers pull the ids and labels out of the PNML, so the
 * tests compare lists and need no XML parser.
 */
package traductor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

//
// The parser is static and main() ends with System.exit on bad input,
// so each case runs the program in a JVM of its own, as its users do.
//
public class hoa2pnmlTest {
    /**
     * Gives each test a new directory, which is also the child's working directory, so the
     * relative path "models/aut" resolves inside it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Results of the latest run(); each call overwrites them.
     */
    int exitCode;
    String out, err;

    void run(String... args) throws Exception {
        // Reuses the test JVM's own java binary and classpath, so the child finds the compiled
        // translator classes.
        List<String> command = new ArrayList<String>(Arrays.asList(
            System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "traductor.hoa2pnml"));
        command.addAll(Arrays.asList(args));
        // New files on every call keep output from an earlier run in the same test out of these
        // results.
        File outFile = tmp.newFile(), errFile = tmp.newFile();
        // Output goes to files rather than pipes, so nothing has to be drained while waitFor
        // blocks until the child exits.
        exitCode = new ProcessBuilder(command).directory(tmp.getRoot()).redirectOutput(outFile).redirectError(errFile).start().waitFor();
        out = read(outFile);
        err = read(errFile);
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Joins the capture groups of each match with single spaces. For example, a three-group arc
     * pattern yields "a19_aut p2_aut t9_aut". The regex needs at least one group, or group(1)
     * throws.
     */
    static List<String> all(String regex, String text) {
        List<String> found = new ArrayList<String>();
        Matcher m = Pattern.compile(regex).matcher(text);
        while (m.find()) {
            String s = m.group(1);
            for (int i = 2; i <= m.groupCount(); i++) s += " " + m.group(i);
            found.add(s);
        }
        return found;
    }

    /**
     * Returns the .pnml path the translator is expected to create next to the .hoa file; it does
     * not create that file.
     */
    File write(String name, String... lines) throws Exception {
        File models = new File(tmp.getRoot(), "models");
        models.mkdirs();
        Files.write(new File(models, name + ".hoa").toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
        return new File(models, name + ".pnml");
    }

    @Test
    public void translate() throws Exception {
        File pnmlFile = write("aut",
            "HOA: v1", "name: \"test\"", "States: 3", "Start: 1", "AP: 2 \"a\" \"b\"",
            "acc-name: Buchi", "Acceptance: 1 Inf(0)", "properties: trans-labels explicit-labels state-acc",
            "--BODY--",
            "State: 0 {0}", "[0&!1] 1", "[t] 0",
            "State: 1", "[!0 | 1] 2",
            "State: 2", "[t] 0 {0}",
            "--END--");
        run("models/aut");

        assertEquals(err, 0, exitCode);
        assertTrue(out, out.contains("Model:         aut\n#atomics:      2\n#places:       3\n"
            + "#transitions:  6\nacc. states:   [0, 2]\n"));
        String pnml = read(pnmlFile);
        assertTrue(pnml.contains("<net id=\"net_aut\" type=\"RefNet\">"));
        // Places are listed in the order of states 0, 1 and 2, and only the start state 1 (p4_aut)
        // carries an initial marking.
        assertEquals(Arrays.asList("p2_aut", "p4_aut", "p6_aut"), all("<place id=\"(\\w+)\">", pnml));
        assertEquals(Arrays.asList("p4_aut"), all("<place id=\"(\\w+)\">\\s*<initialMarking>", pnml));
        // t11 is the [t] self-loop on the accepting state 0, left out
        assertEquals(Arrays.asList("t9_aut :b(\"a,!b\")", "t13_aut :b(\"!a\")", "t15_aut :b(\"b\")",
            "t17_aut :b(\"1\")", "t19_aut :end()", "t21_aut :end()"),
            all("<transition id=\"(\\w+)\">[\\s\\S]*?<text>(.*)</text>", pnml));
        // The two end() transitions, from p2_aut and p6_aut, have only an input arc.
        assertEquals(Arrays.asList("a19_aut p2_aut t9_aut", "a20_aut t9_aut p4_aut",
            "a21_aut p4_aut t13_aut", "a22_aut t13_aut p6_aut", "a23_aut p4_aut t15_aut", "a24_aut t15_aut p6_aut",
            "a25_aut p6_aut t17_aut", "a26_aut t17_aut p2_aut", "a27_aut p2_aut t19_aut", "a28_aut p6_aut t21_aut"),
            all("<arc id=\"(\\w+)\" source=\"(\\w+)\" target =\"(\\w+)\">", pnml));
    }

    @Test
    public void usage() throws Exception {
        run();

        // With no arguments, the usage text goes to stderr, stdout stays empty and the exit code
        // is 0.
        assertEquals(0, exitCode);
        assertTrue(err, err.startsWith("java -jar [<path_to_hoa_source_file>]\n"));
        assertEquals("", out);
    }

    @Test
    public void badInput() throws Exception {
        File pnmlFile = new File(tmp.getRoot(), "models/aut.pnml");

        run("models/aut");
        // Only the message is checked here, not the exit code.
        assertTrue(err, err.contains("Cannot find file 'models/aut.hoa'."));

        write("aut", "HOA: v1", "States: two", "--BODY--", "--END--");
        run("models/aut");
        assertEquals(1, exitCode);
        assertTrue(err, err.contains("ERROR (2,1,'States:'): it must be something like 'States: 2'"));

        write("aut", "HOA: v1", "States: 1", "AP: 1 \"a\"", "--BODY--", "State: 0", "[0] x", "--END--");
        run("models/aut");
        assertEquals(1, exitCode);
        assertTrue(err, err.contains("incorrect node desciption."));

        write("aut", "HOA: v1", "tool: \"spot\"", "States: 1", "--BODY--", "State: 0", "[t] 0", "--END--");
        run("models/aut");
        assertTrue(err, err.contains("Sorry, but I have found a problem that I cannot deal with!!!"));

        // None of the four failed runs may leave a PNML file behind.
        assertFalse(pnmlFile.exists());
    }
}
