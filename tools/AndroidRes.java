/*
 * Parses the key=value arguments into the static map a, then runs five steps in a fixed order
 * inside main, all writing under target. The AAR step feeds the aapt call: each unpacked res
 * folder adds a -S argument and each library package joins --extra-packages, after unpack has
 * passed the res tree through sanitize. buildStub calls run twice, to dump framework-res.apk and
 * to package the stub, and the stub must exist before the main aapt call passes it with -I. Any
 * failed command ends the process through die.
 */
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android resource step of a Maven build without the SDK or Gradle (run by exec-maven-plugin as
 * `java tools/AndroidRes.java key=value...` in generate-sources):
 *  1. unpacks every AAR that dependency:build-classpath lists in target/aars.txt (classes.jar and libs/*.jar go into
 *     target/classes, res/ into target/aars/NAME/res, rewritten to what Debian's aapt v1 accepts);
 *  2. builds target/android-stub.apk: the public android.* resources of the android-all jar
 *     (API 35) that Debian's API-29 framework-res.apk lacks (android:lStar, system_* colors ...);
 *  3. runs aapt: R.java for the app package and every AAR package (--extra-packages) and the
 *     binary resource apk Robolectric loads;
 *  4. writes com/android/tools/test_config.properties for Robolectric;
 *  5. copies src/main/java, less the files named in the list file, to target/generated-sources/main.
 */
public class AndroidRes {
  /**
   * Options from the arguments; basedir, target and androidAll have no default and must be passed.
   */
  static Map<String, String> a = new HashMap<>();

  public static void main(String[] args) throws Exception {
    // Splits at the first '=' only, so list=a=b maps list to a=b; an argument without '=' makes
    // substring throw.
    for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
    Path base = Paths.get(a.get("basedir")), target = Paths.get(a.get("target"));
    String appPkg = a.getOrDefault("appPackage", "com.ixravel");
    Path fw = Paths.get(a.getOrDefault("frameworkRes", "/usr/share/android-framework-res/framework-res.apk"));
    String aapt = a.getOrDefault("aapt", "aapt");
    if (!Files.isRegularFile(fw)) die("missing " + fw + ": apt-get install -y aapt android-framework-res");
    Path work = target.resolve("aars"), classes = target.resolve("classes");
    Files.createDirectories(work); Files.createDirectories(classes);

    // 1. AARs
    List<Path> aars;
    // aars.txt holds one classpath joined by the platform separator; only .aar entries stay,
    // sorted by file name so the -S order is the same on every run.
    aars = Arrays.stream(Files.readString(target.resolve("aars.txt")).trim().split(File.pathSeparator))
        .filter(s -> s.endsWith(".aar")).map(Paths::get).sorted(Comparator.comparing(p -> p.getFileName().toString())).collect(Collectors.toList());
    List<String> sArgs = new ArrayList<>(List.of("-S", base.resolve("src/main/res").toString()));
    TreeSet<String> pkgs = new TreeSet<>();
    for (Path aar : aars) {
      // the group's last segment too: two AARs may share a file name (com.daimajia.*:library-2.4.aar)
      String name = aar.getParent().getParent().getParent().getFileName() + "-" + aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = work.resolve(name);
      Path marker = classes.resolve("META-INF/aars-extracted/" + name);   // re-extract if target/classes was wiped
      if (!Files.exists(marker)) { unpack(aar, dir, classes); Files.createDirectories(marker.getParent()); Files.writeString(marker, ""); }
      String pkg = Files.readString(dir.resolve("package")).trim();
      // An AAR reaches aapt only with both a res folder and a package name; its package joins
      // --extra-packages unless it equals the app's, whose R.java aapt writes anyway.
      if (Files.isDirectory(dir.resolve("res")) && !pkg.isEmpty()) {
        sArgs.add("-S"); sArgs.add(dir.resolve("res").toString());
        if (!pkg.equals(appPkg)) pkgs.add(pkg);
      }
    }

    // 2. android stub (public resources newer than API 29)
    Path stub = target.resolve("android-stub.apk");
    // Built once; a changed androidAll jar takes effect only after target/android-stub.apk is
    // deleted.
    if (!Files.exists(stub)) buildStub(Paths.get(a.get("androidAll")), fw, aapt, target.resolve("android-stub"), stub);

    // 3. aapt
    Path gen = target.resolve("generated-sources/aapt");
    // Emptied so R.java files of packages no longer passed don't stay in the compile.
    deleteTree(gen); Files.createDirectories(gen);
    Path assets = base.resolve("src/main/assets");
    if (!Files.isDirectory(assets)) { assets = target.resolve("empty-assets"); Files.createDirectories(assets); }
    // -m writes each R.java into its package folder under -J, --auto-add-overlay lets a later -S
    // folder add resources the earlier ones lack, and both -I files let android: references
    // resolve against API 29 plus the newer entries.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", fw.toString(), "-I", stub.toString()));
    cmd.addAll(sArgs);
    if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
    cmd.addAll(List.of("-A", assets.toString(), "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
    run(cmd, null, true);
    // aapt's R.java is ~2.5 MB of javadoc per package; strip it (javac time roughly halves)
    try (Stream<Path> s = Files.walk(gen)) {
      for (Path r : s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList()))
        Files.writeString(r, Pattern.compile("/\\*.*?\\*/\\s*", Pattern.DOTALL).matcher(Files.readString(r)).replaceAll(""));
    }

    // 4. Robolectric: AGP's "includeAndroidResources" contract (read by DefaultManifestFactory)
    Path cfg = target.resolve("generated-test-resources/robolectric/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
        + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
        + "android_custom_package=" + appPkg + "\n");
    // Robolectric's android-all: the jar Maven resolved (no download by Robolectric, works with -o / maven.repo.local)
    Path androidAll = Paths.get(a.get("androidAll"));
    // android-all-15-robolectric-1.jar gives 15-robolectric-1; a name not of that form is kept
    // whole.
    String ver = androidAll.getFileName().toString().replaceAll("^android-all-(.*)\\.jar$", "$1");
    // Four getParent calls climb from com/android/tools to the robolectric resource root; the
    // colons in the key are escaped because ':' separates key and value in a properties file.
    Files.writeString(cfg.getParent().getParent().getParent().getParent().resolve("robolectric-deps.properties"),
        "org.robolectric\\:android-all\\:" + ver + "=" + androidAll + "\n");
    // 5. the compile set: src/main/java less the files named in the list file (one path a line, # comments)
    Path mirror = target.resolve("generated-sources/main"), src = base.resolve("src/main/java");
    Set<String> out = new HashSet<>();
    // Entries are matched against paths relative to basedir, so a line reads like
    // src/main/java/com/x/Foo.java, in the platform's separator.
    if (a.containsKey("list") && Files.exists(Paths.get(a.get("list"))))
      for (String l : Files.readAllLines(Paths.get(a.get("list")))) { l = l.trim(); if (!l.isEmpty() && !l.startsWith("#")) out.add(l); }
    // Rebuilt each run so a file since listed out or removed from src leaves nothing behind.
    deleteTree(mirror);
    int n = 0;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = base.relativize(f).toString();
        if (out.contains(rel)) continue;
        Path to = mirror.resolve(src.relativize(f).toString());
        Files.createDirectories(to.getParent());
        try { Files.createLink(to, f); } catch (IOException | UnsupportedOperationException e) { Files.copy(f, to); }
        n++;
      }
    }
    System.out.println("[android-res] compile set: " + n + " files, " + out.size() + " listed out");
    System.out.println("[android-res] " + aars.size() + " AARs, " + pkgs.size() + " library R packages");
  }

  static final Pattern PKG = Pattern.compile("\\spackage=\"([^\"]+)\"");
  /**
   * Captures the name and, lazily across lines, the body up to the first </macro>; the leading \s*
   * lets removal take the preceding line break too.
   */
  static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);

  static void unpack(Path aar, Path dir, Path classes) throws IOException {
    deleteTree(dir); Files.createDirectories(dir);
    String pkg = "";
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        if (n.equals("AndroidManifest.xml")) {
          // The first package= wins; with none, pkg stays empty and main later leaves these
          // resources out of aapt.
          Matcher m = PKG.matcher(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
          if (m.find()) pkg = m.group(1);
        } else if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          // The inner jar is streamed straight out of the AAR; all AARs share one classes folder,
          // so a class found in two of them keeps the copy written last.
          try (ZipInputStream jar = new ZipInputStream(z.getInputStream(e))) { extractJar(jar, classes); }
        } else if (n.startsWith("res/")) {
          Path out = dir.resolve(n).normalize();
          if (!out.startsWith(dir.normalize())) continue;
          Files.createDirectories(out.getParent());
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
        }
      }
    }
    if (Files.isDirectory(dir.resolve("res"))) sanitize(dir.resolve("res"));
    Files.writeString(dir.resolve("package"), pkg);
  }

  static void extractJar(ZipInputStream jar, Path classes) throws IOException {
    for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
      String n = e.getName();
      // Skips each jar's manifest and module-info, which every jar would overwrite in the shared
      // folder, and the multi-release copies.
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")) continue;
      Path out = classes.resolve(n).normalize();
      if (!out.startsWith(classes)) continue;
      Files.createDirectories(out.getParent());
      // The copy stops at the end of the current zip entry, so the loop goes on with the next one.
      Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  /** Rewrites aapt2-only syntax of compiled AAR resources into what aapt v1 accepts. */
  static void sanitize(Path res) throws IOException {
    List<Path> xml;
    try (Stream<Path> s = Files.walk(res)) { xml = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
    // Two passes: the first rewrites every file in memory and gathers the macros of all values
    // folders, the second expands @macro/ uses, so a use may come before its definition.
    Map<String, String> macros = new HashMap<>();
    Map<Path, String> text = new LinkedHashMap<>();
    for (Path p : xml) {
      String t = Files.readString(p);
      boolean values = p.getParent().getFileName().toString().startsWith("values");
      if (values) {
        Matcher m = MACRO.matcher(t);
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
        t = MACRO.matcher(t).replaceAll("");                                       // <macro> (aapt2 only)
        // <id name="x"/> becomes <item type="id" name="x"/>; the next line handles <id
        // name="x"></id>.
        t = t.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>"); // <id/> shorthand
        t = t.replaceAll("<id name=\"([^\"]*)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        t = t.replaceAll("<font name=\"([^\"]*)\">([^<]*)</font>", "<item type=\"font\" name=\"$1\">$2</item>"); // <font/> shorthand
        // a fraction-valued <dimen> (aapt v1: "Fraction types not allowed")
        t = t.replaceAll("<dimen name=\"([^\"]+)\">\\s*(-?[0-9.]+%p?)\\s*</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
        // format= on an android: attr inside declare-styleable ("already defined" in aapt v1)
        t = Pattern.compile("(<attr\\b[^>]*?name=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"").matcher(t).replaceAll("$1");
        // Handles format= written before name="android:...", which the previous pattern, needing
        // the name first, misses.
        t = Pattern.compile("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*?name=\"android:)").matcher(t).replaceAll("$1$2");
      } else {
        // Outside values folders every @id/ reference becomes @+id/, so an id used before its
        // declaration is created rather than rejected.
        t = t.replace("\"@id/", "\"@+id/");                                        // forward id references
      }
      text.put(p, t);
    }
    for (Map.Entry<Path, String> e : text.entrySet()) {
      String t = e.getValue();
      // Repeats so that macros naming other macros resolve, e.g. @macro/a to @macro/b to text in
      // two rounds; an unknown name is left as is, so the loop runs to its cap of 10.
      for (int round = 0; round < 10 && t.contains("@macro/"); round++) {
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        m.appendTail(sb); t = sb.toString();
      }
      Files.writeString(e.getKey(), t);
    }
  }

  /** Public android.R entries of android-all (API 35) that framework-res.apk (API 29) lacks, as an aapt -x package. */
  static void buildStub(Path androidAll, Path fw, String aapt, Path dir, Path apk) throws Exception {
    Set<String> have = new HashSet<>();
    // Collects type/name of each spec line whose flags begin 0x4, so android:attr/lStar would give
    // attr/lStar.
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/(\\S+): flags=0x4");
    for (String line : run(List.of(aapt, "dump", "resources", fw.toString()), null, false).split("\n")) {
      Matcher m = spec.matcher(line);
      if (m.find()) have.add(m.group(1) + "/" + m.group(2));
    }
    // One placeholder definition per type, filled with the field name by String.format; types not
    // listed, such as layout, are never stubbed.
    Map<String, String> def = Map.of(
        "attr", "<attr name=\"%s\"/>", "color", "<color name=\"%s\">#00000000</color>",
        "dimen", "<dimen name=\"%s\">0dp</dimen>", "string", "<string name=\"%s\"></string>",
        "style", "<style name=\"%s\" parent=\"\"/>", "id", "<item type=\"id\" name=\"%s\"/>",
        "integer", "<integer name=\"%s\">0</integer>", "bool", "<bool name=\"%s\">false</bool>",
        "drawable", "<drawable name=\"%s\">#00000000</drawable>", "array", "<array name=\"%s\"/>");
    StringBuilder vals = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
    int n = 0;
    // A null parent keeps the tool's own classpath out, so android.R comes only from androidAll.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      for (String type : new TreeSet<>(def.keySet())) {
        Class<?> c;
        try { c = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
        Map<Integer, Long> byType = Arrays.stream(c.getFields()).filter(f -> f.getType() == int.class)
            .collect(Collectors.groupingBy(f -> { try { return f.getInt(null) >>> 16; } catch (Exception e) { return -1; } }, Collectors.counting()));
        // Groups the int ids by their top 16 bits and takes the most frequent group as the type's
        // range; if most attr ids are 0x0101xxxx, mainType is 0x0101 and the other ids are
        // dropped.
        int mainType = Collections.max(byType.entrySet(), Map.Entry.comparingByValue()).getKey();
        for (Field f : c.getFields()) {
          if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
          if (f.getInt(null) >>> 16 != mainType) continue; // staged (@FlaggedApi) ids live in other type ranges
          // Style fields use '_' where resource names use '.', so Theme_Material becomes
          // Theme.Material.
          String name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
          if (have.contains(type + "/" + name)) continue;
          vals.append("  ").append(String.format(def.get(type), name)).append('\n');
          // public.xml pins each entry to android-all's exact id, printed as eight hex digits,
          // e.g. 0x01010001.
          pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, f.getInt(null)));
          n++;
        }
      }
    }
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    // Package android together with the -x flag below makes aapt use the framework's 0x01 package
    // id instead of the app's 0x7f, so the ids in public.xml fit.
    Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
    Files.writeString(dir.resolve("res/values/values.xml"), vals + "</resources>\n");
    Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
    run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()), null, true);
    System.out.println("[android-res] android-stub.apk: " + n + " public android resources newer than framework-res.apk");
  }

  /** Runs a command; its output is returned, and echoed (less aapt's ResourceType/stub noise) if echo. */
  static String run(List<String> cmd, Path cwd, boolean echo) throws Exception {
    // Stderr is merged into stdout and all of it is read before waitFor, so a chatty process can't
    // stall on a full pipe.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    // A failing command's output is echoed even with echo false, so its errors show before die
    // ends the build.
    if (echo || rc != 0)
      for (String l : out.split("\n"))
        if (!l.isBlank() && !l.contains("ResourceType W") && !l.startsWith("warning: Package not found for resource")
            && !l.contains("(pseudolocalized)")) System.out.println(l);
    if (rc != 0) die("failed (" + rc + "): " + String.join(" ", cmd));
    return out;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) { for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q); }
  }

  static void die(String msg) { System.err.println("[android-res] ERROR " + msg); System.exit(1); }
}
