// Build helper, started by Maven (exec-maven-plugin) through the JDK's single-file launcher.
// Steps: stage the sources that compile (src/main/java minus build-tools/excluded.txt), put the classes of the
// resolved AARs on the class paths, make R and the resources apk with aapt2, write Robolectric's test config.
// Usage: java BuildHelper.java <basedir> <builddir> [exclusion list, default build-tools/excluded.txt]
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class BuildHelper {
    /**
     * Shared paths read by the steps below; main sets all three before calling any other method,
     * so no step can run on its own before main.
     */
    static Path base, build, excludedList;

    public static void main(String[] args) throws Exception {
        // Both directories are made absolute, so the relativize and startsWith checks on paths
        // made from them compare absolute paths.
        base = Paths.get(args[0]).toAbsolutePath();
        build = Paths.get(args[1]).toAbsolutePath();
        // A blank third argument falls back to the default list; a relative path given there is
        // resolved against the working directory, not against base.
        excludedList = args.length > 2 && !args[2].isBlank() ? Paths.get(args[2]) : base.resolve("build-tools/excluded.txt");
        // The order matters: unpacking fills libs, linkResources needs libs, and writeTestConfig
        // names the resources apk that the link writes.
        stageSources();
        List<Path> mainAars = aars("aars-main.txt"), testAars = new ArrayList<>(aars("aars-test.txt"));
        // An AAR on both lists is dropped from the test list, so its classes are copied only once,
        // into classes; only test-only AARs go to test-classes.
        testAars.removeAll(mainAars);
        // The LinkedHashMap keeps the AAR order, and linkResources adds the -R overlays in that
        // order.
        Map<String, Path> libs = new LinkedHashMap<>(); // package -> unpacked AAR folder
        for (Path aar : mainAars) unpackAar(aar, build.resolve("classes"), libs);
        // A null map means test AARs add classes only and never take part in the resource link.
        for (Path aar : testAars) unpackAar(aar, build.resolve("test-classes"), null);
        linkResources(libs);
        writeTestConfig();
    }

    /** Copies src/main/java and src/test/java minus the excluded files to build/staged-java and staged-test. */
    static void stageSources() throws IOException {
        Set<String> excluded = new HashSet<>();
        // A line counts as a comment only when '#' is its very first character; every other
        // non-blank line is trimmed and must equal a relative path with '/' separators.
        for (String l : Files.readAllLines(excludedList))
            if (!l.isBlank() && !l.startsWith("#")) excluded.add(l.trim());
        stage(base.resolve("src/main/java"), build.resolve("staged-java"), excluded, "");
        // Test entries carry the "test:" prefix, as in "test:com/x/FooTest.java", so one list
        // serves both trees.
        stage(base.resolve("src/test/java"), build.resolve("staged-test"), excluded, "test:");
    }

    /** Copies src minus the files excluded (listed with prefix) to out. */
    static void stage(Path src, Path out, Set<String> excluded, String prefix) throws IOException {
        Files.createDirectories(out);
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                // Separators become '/', so list entries match on Windows as well.
                String rel = src.relativize(p).toString().replace('\\', '/');
                if (excluded.contains(prefix + rel)) continue;
                Path dest = out.resolve(rel);
                wanted.add(dest);
                // A file is copied when the staged copy is missing, older than the source or of
                // another size; an equal-size copy that is not older is left alone.
                if (!Files.exists(dest) || Files.getLastModifiedTime(dest).compareTo(Files.getLastModifiedTime(p)) < 0
                        || Files.size(dest) != Files.size(p)) {
                    Files.createDirectories(dest.getParent());
                    // COPY_ATTRIBUTES carries the source's modification time over, so on the next
                    // run the times compare equal and the file is skipped.
                    Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
        // The second walk deletes staged files not produced in this run, such as sources since
        // deleted or newly excluded, so they stop compiling; emptied directories stay.
        if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator)
                if (!wanted.contains(p)) Files.delete(p);
        }
    }

    /**
     * Reads a File.pathSeparator-joined list from the build directory and keeps only .aar entries.
     * A missing or blank file gives an empty list. On Unix, "a.aar:b.jar:c.aar" gives [a.aar,
     * c.aar].
     */
    static List<Path> aars(String listFile) throws IOException {
        Path f = build.resolve(listFile);
        if (!Files.exists(f)) return List.of();
        String text = Files.readString(f).trim();
        if (text.isEmpty()) return List.of();
        return Arrays.stream(text.split(File.pathSeparator)).map(Paths::get).filter(p -> p.toString().endsWith(".aar"))
                .collect(Collectors.toList());
    }

    /** Unpacks an AAR once into build/aars/NAME and copies the classes of classes.jar and libs/*.jar to dest. */
    static void unpackAar(Path aar, Path dest, Map<String, Path> libs) throws IOException {
        // The folder is named after the file name alone: "widget.aar" unpacks into
        // build/aars/widget.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = build.resolve("aars").resolve(name);
        Path stamp = dir.resolve(".unpacked");
        // The stamp is written only after every jar is unpacked, so an unpack that fails midway is
        // redone on the next run; once the stamp exists, the AAR is not read again.
        if (!Files.exists(stamp)) {
            unzip(aar, dir);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
            // All jars go into one jar-classes tree; with REPLACE_EXISTING, a later jar's entry
            // overwrites an earlier one with the same path.
            for (Path j : jars) unzip(j, dir.resolve("jar-classes"));
            Files.writeString(stamp, "");
        }
        // This copy runs on every call, even when the unpack is cached, so dest is refilled each
        // run.
        copyTree(dir.resolve("jar-classes"), dest);
        // Only main AARs that ship both res and R.txt are registered, under the first package
        // attribute found in their manifest; a second AAR with the same package replaces the first
        // entry.
        if (libs != null && Files.isDirectory(dir.resolve("res")) && Files.exists(dir.resolve("R.txt"))) {
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (m.find()) libs.put(m.group(1), dir);
        }
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path p = dest.resolve(e.getName()).normalize();
                // Skipped entries are those whose normalized path leaves dest, directory entries
                // (parents are created per file) and META-INF entries. Because && binds tighter
                // than ||, the .kotlin_module exception applies only inside META-INF.
                if (!p.startsWith(dest) || e.isDirectory()
                        || e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module")) continue;
                Files.createDirectories(p.getParent());
                // Copying from the ZipInputStream reads only the current entry, up to its end.
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path d = to.resolve(from.relativize(p).toString());
                // A target that already exists with the same size counts as current and is
                // skipped; the contents are not compared.
                if (Files.exists(d) && Files.size(d) == Files.size(p)) continue;
                Files.createDirectories(d.getParent());
                Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void run(List<String> cmd) throws Exception {
        // inheritIO sends the tool's output to the build console. A non-zero exit code throws,
        // with the command line cut to its first 200 characters.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            String line = String.join(" ", cmd);
            throw new IllegalStateException("failed: " + line.substring(0, Math.min(200, line.length())));
        }
    }

    /** aapt2 compile of each library's res and the app's res, one link, then R classes. */
    static void linkResources(Map<String, Path> libs) throws Exception {
        // res holds the compiled resource zips, and rDir receives the generated R sources.
        Path res = build.resolve("res"), rDir = build.resolve("generated-sources/r");
        Files.createDirectories(res);
        // One aapt2 link against the framework resource apk: --java writes the app's R,
        // --output-text-symbols writes the R.txt parsed below, and -o writes the resources apk
        // that writeTestConfig names.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(), "--auto-add-overlay", "--no-version-vectors",
                "--java", rDir.toString(), "--output-text-symbols", build.resolve("R.txt").toString(),
                "-o", build.resolve("resources.ap_").toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) link.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        for (Map.Entry<String, Path> lib : libs.entrySet()) {
            Path flat = res.resolve(lib.getValue().getFileName() + ".zip");
            // A library's compiled zip is reused for as long as the file exists, keyed by its
            // unpacked folder name.
            if (!Files.exists(flat)) run(List.of("aapt2", "compile", "--dir", lib.getValue().resolve("res").toString(), "-o", flat.toString()));
            // Overlays are added in libs order, and the app's zip comes last. aapt2 lets a later
            // -R override an earlier one, so app resources win, and --auto-add-overlay lets
            // overlays add resources of their own.
            link.addAll(List.of("-R", flat.toString()));
        }
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) {
            Path flat = res.resolve("app.zip");
            // The app's resources are compiled on every run, and the old zip is removed first so
            // the compile writes a fresh archive.
            Files.deleteIfExists(flat);
            run(List.of("aapt2", "compile", "--dir", appRes.toString(), "-o", flat.toString()));
            link.addAll(List.of("-R", flat.toString()));
        }
        // Clearing rDir before the link keeps R classes of packages no longer generated from
        // lingering.
        deleteTree(rDir);
        run(link);
        Map<String, String> ids = new HashMap<>(); // "type name" -> line of R.txt
        for (String l : Files.readAllLines(build.resolve("R.txt"))) {
            // A line such as "int string app_name 0x7f..." becomes the key "string app_name". Each
            // line must split into at least three fields.
            String[] f = l.split(" ", 4);
            ids.put(f[1] + " " + f[2], l);
        }
        // Each library's R lists that library's own symbols but takes the ids from the app's
        // single link.
        for (Map.Entry<String, Path> lib : libs.entrySet())
            writeR(lib.getKey(), rDir, Files.readAllLines(lib.getValue().resolve("R.txt")), ids);
        // Library R classes that the code names for libraries that are stand-ins: the entries the code refers to.
        Path extra = base.resolve("build-tools/r-packages.txt");
        if (Files.exists(extra)) {
            List<String> used = new ArrayList<>();
            // A reference such as "R.layout.main" in a source becomes "int layout main 0"; writeR
            // uses only its type and name and takes the value from ids.
            Pattern ref = Pattern.compile("\\bR\\.(\\w+)\\.(\\w+)");
            for (String root : List.of("src/main/java", "stubs")) {
                if (!Files.isDirectory(base.resolve(root))) continue;
                try (Stream<Path> s = Files.walk(base.resolve(root))) {
                    // Only .java and .kt files under src/main/java and stubs are scanned.
                    for (Path p : (Iterable<Path>) s.filter(x -> x.toString().matches(".*\\.(java|kt)"))::iterator) {
                        Matcher m = ref.matcher(Files.readString(p));
                        while (m.find()) used.add("int " + m.group(1) + " " + m.group(2) + " 0");
                    }
                }
            }
            // Each listed package not already written from an AAR gets an R with the same set of
            // referenced entries; writeR drops the ones missing from the app's R.txt.
            for (String pkg : Files.readAllLines(extra))
                if (!pkg.isBlank() && !libs.containsKey(pkg.trim())) writeR(pkg.trim(), rDir, used, ids);
        }
    }

    /** Writes pkg.R holding the entries of symbols that the app's link gave ids to, with the app's final ids. */
    static void writeR(String pkg, Path rDir, List<String> symbols, Map<String, String> ids) throws IOException {
        // The TreeMap sorts the nested classes by type name, so the output is the same on every
        // run.
        Map<String, StringBuilder> types = new TreeMap<>();
        Set<String> done = new HashSet<>();
        for (String s : symbols) {
            String[] f = s.split(" ", 4);
            if (f.length < 3) continue;
            String line = ids.get(f[1] + " " + f[2]);
            // Symbols the app's link gave no id are dropped, as are repeats; the scanned list
            // holds one entry per reference.
            if (line == null || !done.add(f[1] + " " + f[2])) continue;
            String[] g = line.split(" ", 4);
            // For int[] entries, the braces are stripped and put back around the trimmed content:
            // "{0x1,0x2}" becomes "{ 0x1,0x2 }". Other values are copied as they are.
            String value = g[0].equals("int[]") ? "{ " + g[3].replaceAll("[{}]", "").trim() + " }" : g[3];
            types.computeIfAbsent(g[1], k -> new StringBuilder())
                    .append("    public static final ").append(g[0]).append(' ').append(g[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        sb.append("}\n");
        // For pkg "a.b", the file is rDir/a/b/R.java, and any existing file there is overwritten.
        Path f = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb);
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // The reverse order puts children before their parents, so each directory is empty by
            // the time it is deleted.
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }

    static void writeTestConfig() throws IOException {
        // Written under test-classes so it is on the test class path as the resource
        // com/android/tools/test_config.properties, which Robolectric reads.
        Path f = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        // The properties hold absolute paths to the manifest and to the resources apk that
        // linkResources writes, so tests need that link to have run.
        Files.writeString(f, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + build.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.landevia.zalrira.android.activity\n");
    }
}
