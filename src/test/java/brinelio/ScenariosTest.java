/*
 * Turns the scenarios.txt resource into one dynamic test per section, replaying each section
 * against a stub console in its own temporary directory and matching the captured output.
 */
package brinelio;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;

import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;

import stubserver.Console;

// Runs each "## name | stand-ins" of scenarios.txt: console verbs, "> text" the output goes on with, "!> text" it
// does not, "edit FILE old | new", "cat FILE", "updateUrl RESOURCE"
class ScenariosTest {
    private static final String _UPDATE_URL = System.getProperty("brinelio.updateUrl");

    @TestFactory
    Stream<DynamicTest> Scenarios() throws Exception {
        String scenarios = new String(getClass().getResourceAsStream("/scenarios.txt").readAllBytes());
        // Splitting before each '## ' line keeps every header with its section, and that header
        // line names the test.
        return Arrays.stream(scenarios.split("\n(?=## )")).map(s -> DynamicTest.dynamicTest(s.lines().findFirst().get(), () -> _run(s.split("\n"))));
    }

    private void _run(String[] lines) throws Exception {
        // Undoes an earlier scenario's updateUrl; the property must be set at startup, since
        // System.setProperty rejects a null value.
        System.setProperty("brinelio.updateUrl", _UPDATE_URL);
        Path root = Files.createTempDirectory("brinelio");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String[] header = lines[0].split(" \\| ");
        // A header '## x | a b' gives the console {"a", "b"}; a header without a bar gives it
        // none.
        Console console = new Console(root.toFile(), new PrintStream(out, true), header.length > 1 ? header[1].split(" ") : new String[0]);
        // Points just past the last '>' match, so expected texts must appear in order.
        int checked = 0;
        for (String line : Arrays.copyOfRange(lines, 1, lines.length)) {
            String[] words = line.split(" ", 2);
            switch (words[0]) {
                case "" -> {}
                case ">" -> {
                    int at = -1;
                    // Waits up to 50 × 100 ms, about 5 s, for output from asynchronous tasks.
                    for (int i = 0; i < 50 && (at = out.toString().indexOf(words[1], checked)) < 0; i++) Thread.sleep(100);
                    assertTrue(at >= 0, "No '" + words[1] + "' in:\n" + out.toString().substring(checked));
                    checked = at + words[1].length();
                }
                // Does not wait; only output after the last '>' match counts.
                case "!>" -> assertTrue(out.toString().indexOf(words[1], checked) < 0, words[1]);
                case "edit" -> {
                    Path file = root.resolve(words[1].split(" ")[0]);
                    // 'edit config.yml a: 1 | a: 2' replaces every 'a: 1' in that file with 'a:
                    // 2'.
                    String[] change = words[1].split(" ", 2)[1].split(" \\| ");
                    Files.writeString(file, Files.readString(file).replace(change[0], change[1]));
                }
                case "cat" -> out.write(Files.readAllBytes(root.resolve(words[1])));
                // The checker appends its id after '?resource=', so this reads a file at the
                // classpath root.
                case "updateUrl" -> System.setProperty("brinelio.updateUrl", getClass().getResource("/") + words[1] + "?resource=");
                default -> console.Run(line);
            }
        }
    }
}
