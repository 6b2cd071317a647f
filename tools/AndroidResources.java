/*
 * Prepares library archives and resources so that Robolectric tests can be compiled and run by a
 * plain JDK build, with aapt v1 as the only Android tool. main runs the phases in a fixed order,
 * and static fields carry state between them. The framework symbol sets must be loaded before any
 * filtering. Macros from every library are collected before any file is rewritten. filterValues,
 * fixAttrDecl and filterAttrs add to renamedAttrs and stats, which main reads at the end to write
 * the compat attrs and the summary. Each XML file is parsed into a DOM, changed in place and
 * written back out.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.*;
import javax.xml.transform.stream.*;
import org.w3c.dom.*;

/**
 * Build helper (JDK only, run as: java tools/AndroidResources.java BASEDIR [BUILDDIR]).
 * 1. unpacks every AAR listed in target/aar-all.txt (Maven order); classes.jar (+ libs/*.jar)
 *    of runtime-scope AARs go into target/classes, of test-scope AARs into target/test-classes;
 * 2. copies each AAR's res/ into target/aar-res/NNN, rewriting aapt2-only syntax so that aapt v1
 *    (Android 10, linking against API 29 framework-res.apk) accepts it;
 * 3. merges the <application> components of the AAR manifests into the app manifest;
 * 4. runs aapt v1 once over app res + all library res (app res first = highest priority): the app's R.java,
 *    R.txt and a resources apk for Robolectric's binary resources mode; then one R class per library package
 *    holding only the symbols of that AAR's R.txt, with the final ids (as AGP does);
 * 5. writes com/android/tools/test_config.properties for Robolectric.
 */
public class AndroidResources {
  /**
   * Attributes are matched by this namespace URI, not by their prefix, so any prefix bound to it
   * counts as android.
   */
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  /**
   * Inline aapt:attr elements in this namespace are pulled out by extractInline, and its
   * declaration is not copied into the extracted files.
   */
  static final String AAPT_NS = "http://schemas.android.com/aapt";
  /**
   * Can be overridden with -Dframework.res. The symbol dump and aapt's -I both use this value, so
   * the filter and the link always agree on which framework is present.
   */
  static final String FRAMEWORK = System.getProperty("framework.res", "/usr/share/android-framework-res/framework-res.apk");
  /**
   * Resource directories with a -vN qualifier above this value are dropped whole by filterResDir.
   */
  static final int FRAMEWORK_API = 29;

  static Path base, target;
  /**
   * Matches R.txt lines such as "int attr foo 0x7f010000" or "int[] styleable Bar { 0x7f010000,
   * 0x7f010001 }". Group 1 is the Java type, group 2 the resource type, group 3 the name, and
   * group 4 the value text, which is kept exactly as written.
   */
  static final Pattern RTXT = Pattern.compile("(int|int\\[\\]) (\\w+) (\\w+) (.*)");
  /**
   * Filled by loadFrameworkSymbols from public "attr" entries. Any android: attribute or ?android:
   * reference not in this set is treated as unknown.
   */
  static Set<String> frameworkAttrs = new HashSet<>();
  static Set<String> frameworkRes = new HashSet<>(); // "type/name" of public framework resources
  /**
   * Maps a macro name to its trimmed text. Because of put, a name defined twice keeps the
   * definition read last.
   */
  static Map<String, String> macros = new LinkedHashMap<>();
  /**
   * Local names of android: attrs that were renamed in declarations; a TreeSet keeps the generated
   * compat file sorted and free of duplicates.
   */
  static Set<String> renamedAttrs = new TreeSet<>();
  /**
   * Index 0 counts extracted inline resources, 1 dropped attributes, items and parents, and 2
   * skipped API directories.
   */
  static int stats[] = new int[8];

  public static void main(String[] args) throws Exception {
    // args[0] is required; with no arguments this line throws before any work is done.
    base = Paths.get(args[0]).toAbsolutePath().normalize();
    target = args.length > 1 ? Paths.get(args[1]).toAbsolutePath().normalize() : base.resolve("target");
    long t0 = System.currentTimeMillis();
    // readList returns an empty list for a missing or blank file, and the unpack loop then does
    // nothing.
    List<Path> all = readList(target.resolve("aar-all.txt"));
    // Path equality decides the scope, so an AAR is routed to classes only if aar-main.txt spells
    // its path exactly as aar-all.txt does; any other AAR goes to test-classes.
    Set<Path> main = new HashSet<>(readList(target.resolve("aar-main.txt")));

    // 1. unpack. target/classes and target/test-classes are rebuilt from scratch on every run: they hold the AAR
    //    classes (kotlin-maven-plugin drops its own output dir from the class path, so Kotlin writes to
    //    target/kotlin-classes), and stale app classes there would confuse Hilt's aggregating processor.
    for (String d : List.of("classes", "test-classes", "kotlin-classes")) deleteTree(target.resolve(d));
    Files.createDirectories(target.resolve("tmp")); // java.io.tmpdir of the test JVM (Robolectric native runtime assets)
    List<Path> dirs = new ArrayList<>();
    for (int i = 0; i < all.size(); i++) {
      Path aar = all.get(i);
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      // The index prefix keeps Maven order and tells apart AARs with the same file name; for
      // example, entry 7, foo-1.0.aar, unpacks to aars/007-foo-1.0. The same name is reused for
      // its directory under aar-res.
      Path dir = target.resolve("aars").resolve(String.format("%03d-%s", i, name));
      Path marker = dir.resolve(".unpacked");
      // The marker holds the source path, so a directory whose marker matches is reused and is not
      // unpacked again.
      if (!Files.exists(marker) || !Files.readString(marker).equals(aar.toString())) {
        deleteTree(dir);
        unzip(aar, dir, null);
        Files.writeString(marker, aar.toString());
      }
      // The classes directories were deleted above, so they are refilled on every run, even when
      // the unpack was skipped.
      Path classesOut = target.resolve(main.contains(aar) ? "classes" : "test-classes");
      // Every jar's META-INF/MANIFEST.MF is left out, so the jars in a shared output directory do
      // not overwrite one another's manifest.
      if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), classesOut, "META-INF/MANIFEST.MF");
      Path libs = dir.resolve("libs");
      if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
        for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(j, classesOut, "META-INF/MANIFEST.MF");
      }
      dirs.add(dir);
    }
    long t1 = System.currentTimeMillis();

    // 2. framework symbols (API 29)
    loadFrameworkSymbols();

    // 3. filter library resources
    Path resOut = target.resolve("aar-res");
    // Cleared so that a library dropped from the list leaves no resource directory behind.
    deleteTree(resOut);
    List<Path> resDirs = new ArrayList<>();
    // This is null if the app manifest has no package attribute; library R generation and the
    // Robolectric config both use it.
    String appPackage = manifestPackage(base.resolve("src/main/AndroidManifest.xml"));
    // All macros are collected before any filtering, because a value in one AAR may use a macro
    // defined in another.
    for (Path dir : dirs) collectMacros(dir.resolve("res"));
    Files.createDirectories(target.resolve("robolectric"));
    for (Path dir : dirs) {
      Path res = dir.resolve("res");
      // AARs with no res/, or with only empty directories, add no -S argument.
      if (!Files.isDirectory(res) || isEmptyTree(res)) continue;
      Path out = resOut.resolve(dir.getFileName().toString());
      filterResDir(res, out);
      resDirs.add(out);
    }
    // Declares each android_X attr that fixAttrDecl produced, so the renamed styleable entries
    // resolve at link time. The broad format list lets any value be assigned to them.
    if (!renamedAttrs.isEmpty()) {
      Path compat = resOut.resolve("zzz-compat/values");
      Files.createDirectories(compat);
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String a : renamedAttrs)
        sb.append("  <attr name=\"android_").append(a).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
      sb.append("</resources>\n");
      Files.writeString(compat.resolve("compat_attrs.xml"), sb.toString());
      // This directory is added after every library resource directory.
      resDirs.add(resOut.resolve("zzz-compat"));
    }
    long t2 = System.currentTimeMillis();

    // 3b. minimal manifest merge: app manifest + <application> components of every AAR manifest
    //     (androidx.startup InitializationProvider + its meta-data, test activities, ...)
    Path mergedManifest = target.resolve("robolectric/AndroidManifest.xml");
    // The merged manifest is passed to aapt with -M and is also named in the Robolectric config.
    mergeManifests(base.resolve("src/main/AndroidManifest.xml"), dirs, appPackage, mergedManifest);

    // 4. aapt
    Path gen = target.resolve("generated-sources/r");
    deleteTree(gen);
    Files.createDirectories(gen);
    Path apk = target.resolve("robolectric/resources.ap_");
    // With --auto-add-overlay, a later -S directory may add resources that no earlier one
    // declares. --output-text-symbols writes the R.txt that step 4b reads back.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", mergedManifest.toString(),
        "-I", FRAMEWORK, "-J", gen.toString(), "-F", apk.toString(),
        "--output-text-symbols", target.resolve("robolectric").toString()));
    Path appRes = base.resolve("src/main/res");
    // This runs only when the system property filterAppRes is exactly "true"; otherwise the app's
    // res/ goes to aapt unchanged.
    if (Files.isDirectory(appRes) && Boolean.getBoolean("filterAppRes")) { // e.g. for apktool-decoded app resources
      Path filtered = target.resolve("app-res");
      deleteTree(filtered);
      filterResDir(appRes, filtered);
      appRes = filtered;
    }
    // App resources come before every library directory in the -S list.
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    Path assets = base.resolve("src/main/assets");
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    // Saved so that a failed run can be repeated by hand. The parts are joined with single spaces
    // and are not quoted.
    Files.writeString(target.resolve("robolectric/aapt-command.txt"), String.join(" ", cmd));
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // All merged output is read before waitFor, so aapt cannot stall on a full pipe while this
    // thread waits for it to exit.
    String outText = new String(p.getInputStream().readAllBytes());
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println(outText);
      throw new RuntimeException("aapt failed (rc=" + rc + "), command in target/robolectric/aapt-command.txt");
    }
    // 4b. library R classes: only the symbols each AAR declares in its R.txt, with the final ids (like AGP)
    Map<String, String> finalIds = new HashMap<>();
    // The key is "type name", for example "attr foo" maps to "0x7f010000". Only lines matching
    // RTXT are used.
    for (String line : Files.readAllLines(target.resolve("robolectric/R.txt"))) {
      Matcher m = RTXT.matcher(line);
      if (m.matches()) finalIds.put(m.group(2) + " " + m.group(3), m.group(4));
    }
    Map<String, TreeMap<String, TreeMap<String, String>>> libR = new TreeMap<>(); // pkg -> type -> name -> decl
    int missing = 0;
    // Directories are visited in Maven order. TreeMaps merge AARs that share a package into one
    // class, with types and fields sorted by name.
    for (Path dir : dirs) {
      Path rtxt = dir.resolve("R.txt"), mf = dir.resolve("AndroidManifest.xml");
      if (!Files.exists(rtxt) || !Files.exists(mf)) continue;
      String pkg = manifestPackage(mf);
      // The app's own R class was already written by aapt, so the app package and manifests
      // without a package attribute get no extra class.
      if (pkg == null || pkg.equals(appPackage)) continue;
      for (String line : Files.readAllLines(rtxt)) {
        Matcher m = RTXT.matcher(line);
        if (!m.matches()) continue;
        String v = finalIds.get(m.group(2) + " " + m.group(3));
        if (v == null) { // e.g. only defined in a dropped -v31 dir: keep the field (no NoSuchFieldError), id 0
          missing++;
          v = m.group(1).equals("int[]") ? "{ }" : "0";
        }
        // An array value such as "{ 0x1, 0x2 }" becomes "{ 0x1, 0x2 };" by replacing its closing
        // brace, and the fallback "{ }" becomes "{ };".
        String decl = m.group(1).equals("int[]")
            ? "public static final int[] " + m.group(3) + " = " + v.replace("}", "};")
            : "public static final int " + m.group(3) + " = " + v + ";";
        libR.computeIfAbsent(pkg, k -> new TreeMap<>()).computeIfAbsent(m.group(2), k -> new TreeMap<>()).put(m.group(3), decl);
      }
    }
    for (Map.Entry<String, TreeMap<String, TreeMap<String, String>>> e : libR.entrySet()) {
      StringBuilder sb = new StringBuilder("/* generated from the AAR's R.txt with the app's final ids */\npackage " + e.getKey() + ";\n\npublic final class R {\n");
      for (Map.Entry<String, TreeMap<String, String>> t : e.getValue().entrySet()) {
        sb.append("  public static final class ").append(t.getKey()).append(" {\n");
        for (String d : t.getValue().values()) sb.append("    ").append(d).append("\n");
        sb.append("  }\n");
      }
      sb.append("}\n");
      // For example, package androidx.core is written to generated-sources/r/androidx/core/R.java.
      Path f = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, sb.toString());
    }
    long t3 = System.currentTimeMillis();

    // 5. Robolectric config (binary resources mode)
    Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg,
        "android_merged_manifest=" + mergedManifest + "\n" +
        "android_resource_apk=" + apk + "\n" +
        "android_custom_package=" + appPackage + "\n");
    // The counts come from the static stats array, the macro and renamed-attr sets, and the
    // timestamps taken between phases.
    System.out.printf("[android-resources] %d AARs (unpack %d ms), %d res dirs filtered (%d ms; %d aapt:attr extracted, %d macros, %d unknown android attrs dropped, %d renamed in styleables, %d dirs > v%d skipped), aapt+R %d ms, %d library R classes (%d R.txt symbols without a resource)%n",
        all.size(), t1 - t0, resDirs.size(), t2 - t1, stats[0], macros.size(), stats[1], renamedAttrs.size(), stats[2], FRAMEWORK_API, t3 - t2, libR.size(), missing);
  }

  // ---------------------------------------------------------------- helpers
  static List<Path> readList(Path f) throws IOException {
    // A missing file gives an empty list. Entries are split on the platform path separator (':' on
    // Unix, ';' on Windows), and blank entries are skipped.
    if (!Files.exists(f)) return List.of();
    String s = Files.readString(f).trim();
    if (s.isEmpty()) return List.of();
    return Arrays.stream(s.split(File.pathSeparator)).map(String::trim).filter(x -> !x.isEmpty()).map(Paths::get).collect(Collectors.toList());
  }

  /**
   * skip is compared with each full entry name, and a null skip matches no entry.
   */
  static void unzip(Path zip, Path dest, String skip) throws IOException {
    Files.createDirectories(dest);
    try (ZipFile zf = new ZipFile(zip.toFile())) {
      for (ZipEntry e : Collections.list(zf.entries())) {
        if (e.getName().equals(skip)) continue;
        Path out = dest.resolve(e.getName()).normalize();
        // An entry whose normalized path lands outside dest is skipped, so names that contain ".."
        // write nothing.
        if (!out.startsWith(dest)) continue;
        // Directory entries only create folders; file entries create their parents first, because
        // archives need not list directories.
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        try (InputStream in = zf.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order puts children before their parents, so each directory is already empty when
      // it is deleted.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }

  static boolean isEmptyTree(Path p) throws IOException {
    // Only regular files count, so a tree made only of empty folders reads as empty.
    try (Stream<Path> s = Files.walk(p)) { return s.noneMatch(Files::isRegularFile); }
  }

  static String manifestPackage(Path mf) throws Exception {
    // The regex finds the first package="..." anywhere in the raw text and returns null if there
    // is none.
    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(mf));
    return m.find() ? m.group(1) : null;
  }

  static void loadFrameworkSymbols() throws Exception {
    Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
    // The pattern requires a first flag digit from 4 to 7, that is, the 0x40000000 public bit set,
    // so only public framework resources are recorded as "type/name".
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z\\-]+)/([^:]+): flags=0x[4-7][0-9a-f]{7}");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      String line;
      while ((line = r.readLine()) != null) {
        Matcher m = spec.matcher(line);
        if (m.find()) {
          frameworkRes.add(m.group(1) + "/" + m.group(2));
          if (m.group(1).equals("attr")) frameworkAttrs.add(m.group(2));
        }
      }
    }
    p.waitFor();
    // Fewer than 1000 attrs means the dump failed or read the wrong file. Going on would strip
    // nearly every android: attribute, so the run stops here.
    if (frameworkAttrs.size() < 1000) throw new RuntimeException("could not read framework attrs from " + FRAMEWORK);
  }

  static DocumentBuilder builder() throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // Namespace awareness is needed for getAttributeNS, getElementsByTagNameNS and the namespace
    // checks on attributes.
    f.setNamespaceAware(true);
    return f.newDocumentBuilder();
  }

  static void write(Document d, Path out) throws Exception {
    Files.createDirectories(out.getParent());
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    try (OutputStream os = Files.newOutputStream(out)) { t.transform(new DOMSource(d), new StreamResult(os)); }
  }

  static int dirApi(String dirName) {
    // Only a trailing qualifier counts: "values-night-v31" gives 31, while "drawable" and
    // "values-v31-land" give 0.
    Matcher m = Pattern.compile("-v(\\d+)$").matcher(dirName);
    return m.find() ? Integer.parseInt(m.group(1)) : 0;
  }

  static void collectMacros(Path res) throws Exception {
    if (!Files.isDirectory(res)) return;
    try (Stream<Path> s = Files.list(res)) {
      for (Path d : s.filter(x -> x.getFileName().toString().startsWith("values")).collect(Collectors.toList()))
        try (Stream<Path> fs = Files.list(d)) {
          for (Path f : fs.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
            String txt = Files.readString(f);
            // A cheap text check avoids parsing every values file; only files containing "<macro"
            // are parsed.
            if (!txt.contains("<macro")) continue;
            Document doc = builder().parse(f.toFile());
            NodeList nl = doc.getElementsByTagName("macro");
            for (int i = 0; i < nl.getLength(); i++) {
              Element e = (Element) nl.item(i);
              macros.put(e.getAttribute("name"), e.getTextContent().trim());
            }
          }
        }
    }
  }

  static String expandMacros(String v) {
    // Up to five rounds let macros that refer to other macros resolve. For example, with a =
    // "@macro/b" and b = "@dimen/x", the first round turns "@macro/a" into "@macro/b" and the
    // second into "@dimen/x". An unknown name becomes "@null".
    for (int i = 0; i < 5 && v.contains("@macro/"); i++) {
      Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(v);
      StringBuilder sb = new StringBuilder();
      while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
      m.appendTail(sb);
      v = sb.toString();
    }
    return v;
  }

  static boolean unknownFrameworkRef(String v) {
    // @android:type/name or ?android:attr/name or ?android:name that API 29 does not have
    Matcher m = Pattern.compile("[@?]\\*?android:(?:([a-z\\-]+)/)?([A-Za-z0-9_.]+)").matcher(v);
    while (m.find()) {
      String type = m.group(1) == null ? "attr" : m.group(1);
      if (v.startsWith("?") && m.group(1) == null) type = "attr";
      // The first unknown reference returns true, and a value with no android: reference returns
      // false.
      if (type.equals("attr")) { if (!frameworkAttrs.contains(m.group(2))) return true; }
      else if (!frameworkRes.contains(type + "/" + m.group(2))) return true;
    }
    return false;
  }

  static void filterResDir(Path res, Path out) throws Exception {
    try (Stream<Path> s = Files.list(res)) {
      for (Path d : s.filter(Files::isDirectory).collect(Collectors.toList())) {
        String dn = d.getFileName().toString();
        // The whole directory is skipped, and none of its files reach the output.
        if (dirApi(dn) > FRAMEWORK_API) { stats[2]++; continue; }
        boolean values = dn.startsWith("values");
        try (Stream<Path> fs = Files.list(d)) {
          for (Path f : fs.collect(Collectors.toList())) {
            Path o = out.resolve(dn).resolve(f.getFileName().toString());
            // Non-XML files such as images are copied unchanged. Files.copy without a replace
            // option throws if the target exists, so out has to start empty.
            if (!f.toString().endsWith(".xml")) { Files.createDirectories(o.getParent()); Files.copy(f, o); continue; }
            Document doc = builder().parse(f.toFile());
            // Values files are rewritten by filterValues. Every other XML file gets inline
            // extraction first, which writes extra files next to o.
            if (values) filterValues(doc); else filterXmlFile(doc, o);
            write(doc, o);
          }
        }
      }
    }
  }

  static void filterValues(Document doc) {
    Element root = doc.getDocumentElement();
    // children returns a snapshot list, so elements can be removed or replaced in the loop without
    // skipping siblings.
    for (Element e : children(root)) {
      String tag = e.getTagName();
      // <macro> is not understood by aapt v1, so macro definitions are removed; their uses were
      // gathered beforehand and are expanded where they appear.
      if (tag.equals("macro")) { root.removeChild(e); continue; }
      if (tag.equals("id")) { // aapt2 shorthand
        // For example, <id name="x"/> becomes <item type="id" name="x"/>.
        Element item = doc.createElement("item");
        item.setAttribute("type", "id");
        item.setAttribute("name", e.getAttribute("name"));
        root.replaceChild(item, e);
        continue;
      }
      if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) { // aapt v1: fraction only via <item type="dimen">
        Element item = doc.createElement("item");
        item.setAttribute("type", "dimen");
        item.setAttribute("name", e.getAttribute("name"));
        item.setTextContent(e.getTextContent().trim());
        root.replaceChild(item, e);
        continue;
      }
      if (tag.equals("attr")) { fixAttrDecl(e, false); continue; }
      if (tag.equals("declare-styleable")) {
        for (Element a : children(e)) if (a.getTagName().equals("attr")) fixAttrDecl(a, true);
        continue;
      }
      if (tag.equals("style")) {
        for (Element it : children(e)) {
          String n = it.getAttribute("name");
          String v = expandMacros(it.getTextContent());
          // substring(8) strips "android:". The item is removed if it sets an attr that API 29
          // lacks, or if its expanded value refers to an unknown framework resource.
          if ((n.startsWith("android:") && !frameworkAttrs.contains(n.substring(8))) || unknownFrameworkRef(v.trim())) {
            e.removeChild(it); stats[1]++; continue;
          }
          // Text is written back only when expansion changed it, so items without macros keep
          // their original child nodes.
          if (!v.equals(it.getTextContent())) it.setTextContent(v);
        }
        // Strips a leading "@" and then "*"; for example, "@*android:style/Theme.X" becomes
        // "android:style/Theme.X", and the check below looks up "style/Theme.X".
        String parent = e.getAttribute("parent").replaceFirst("^@", "").replaceFirst("^\\*", "");
        if (parent.startsWith("android:")) {
          String sn = parent.substring(8).replaceFirst("^style/", "");
          if (!frameworkRes.contains("style/" + sn)) { e.removeAttribute("parent"); stats[1]++; System.out.println("[android-resources] dropped unknown framework parent " + parent); }
        }
        continue;
      }
      // plain value items: expand macros; drop items pointing at unknown framework resources
      String v = e.getTextContent();
      // Macros in plain items are expanded before the framework check, so the check sees the final
      // value.
      if (v != null && v.contains("@macro/")) { v = expandMacros(v); e.setTextContent(v); }
      // Only leaf elements are checked, so containers such as arrays with child items are kept. A
      // leaf such as <color> pointing at a framework color that API 29 lacks is removed.
      if (e.getElementsByTagName("*").getLength() == 0 && v != null && unknownFrameworkRef(v.trim())) { root.removeChild(e); stats[1]++; }
    }
  }

  static void fixAttrDecl(Element a, boolean inStyleable) {
    String n = a.getAttribute("name");
    if (!n.startsWith("android:")) return;
    // framework attrs may only be referenced, never (re)declared
    a.removeAttribute("format");
    // Enum and flag children are removed along with the format, leaving a pure reference to the
    // attr.
    for (Element c : children(a)) a.removeChild(c);
    String local = n.substring(8);
    if (!frameworkAttrs.contains(local)) {
      // keep R.styleable.X_android_foo field (library code reads it) via a local attr named android_foo
      a.setAttribute("name", "android_" + local);
      renamedAttrs.add(local);
    }
  }

  /**
   * Elements marked with tools:node="remove" are skipped, and every attribute in this namespace is
   * stripped from merged nodes.
   */
  static final String TOOLS_NS = "http://schemas.android.com/tools";

  static void mergeManifests(Path appManifest, List<Path> dirs, String appPackage, Path out) throws Exception {
    Document app = builder().parse(appManifest.toFile());
    // The app manifest is expected to contain an <application> element; its direct children seed
    // the merge index.
    Element appEl = (Element) app.getElementsByTagName("application").item(0);
    Map<String, Element> byName = new HashMap<>();
    // The key is "tag|qualified name", for example "provider|com.example.Foo", so the same
    // component declared with a relative name and with a full name matches.
    for (Element c : children(appEl)) byName.put(c.getTagName() + "|" + qualify(c.getAttributeNS(ANDROID_NS, "name"), appPackage), c);
    for (Path dir : dirs) {
      Path mf = dir.resolve("AndroidManifest.xml");
      if (!Files.exists(mf)) continue;
      Document lib = builder().parse(mf.toFile());
      // getAttribute returns "" when the package attribute is missing, and qualify then leaves
      // absolute names unchanged.
      String libPkg = lib.getDocumentElement().getAttribute("package");
      NodeList apps = lib.getElementsByTagName("application");
      if (apps.getLength() == 0) continue;
      for (Element c : children((Element) apps.item(0))) {
        if ("remove".equals(c.getAttributeNS(TOOLS_NS, "node"))) continue;
        String name = qualify(c.getAttributeNS(ANDROID_NS, "name"), libPkg);
        String key = c.getTagName() + "|" + name;
        Element existing = byName.get(key);
        if (existing != null) { // e.g. InitializationProvider declared by several libraries: merge its children
          Set<String> have = new HashSet<>();
          // Children are keyed by their unqualified android:name, so meta-data entries match only
          // when their names are identical.
          for (Element x : children(existing)) have.add(x.getTagName() + "|" + x.getAttributeNS(ANDROID_NS, "name"));
          for (Element x : children(c))
            if (!"remove".equals(x.getAttributeNS(TOOLS_NS, "node")) && have.add(x.getTagName() + "|" + x.getAttributeNS(ANDROID_NS, "name")))
              existing.appendChild(cleanManifestNode((Element) app.importNode(x, true), appPackage));
          continue;
        }
        Element copy = cleanManifestNode((Element) app.importNode(c, true), appPackage);
        // The name is written back fully qualified, because inside the app manifest a relative
        // name would resolve against the app package instead of the library's.
        if (!name.isEmpty()) copy.setAttributeNS(ANDROID_NS, "android:name", name);
        appEl.appendChild(copy);
        // Registered so that a later library declaring the same component merges its children into
        // this copy.
        byName.put(key, copy);
      }
    }
    write(app, out);
  }

  static String qualify(String name, String pkg) {
    // ".Foo" with package "com.a" gives "com.a.Foo", and "Foo" gives the same. "x.Foo" is returned
    // unchanged, and "" stays "".
    return name.startsWith(".") ? pkg + name : (name.contains(".") || name.isEmpty() ? name : pkg + "." + name);
  }

  static Element cleanManifestNode(Element e, String appPackage) {
    NamedNodeMap attrs = e.getAttributes();
    List<Attr> drop = new ArrayList<>();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr) attrs.item(i);
      // Tools attributes and android: attributes that API 29 lacks are dropped. ${applicationId}
      // in any remaining value is replaced with the app package.
      if (TOOLS_NS.equals(a.getNamespaceURI()) || (ANDROID_NS.equals(a.getNamespaceURI()) && !frameworkAttrs.contains(a.getLocalName()))) drop.add(a);
      else if (a.getValue().contains("${applicationId}")) a.setValue(a.getValue().replace("${applicationId}", appPackage));
    }
    // Attributes are removed only after the scan, because removing them during it would shift the
    // NamedNodeMap indices.
    for (Attr a : drop) e.removeAttributeNode(a);
    for (Element c : children(e)) cleanManifestNode(c, appPackage);
    return e;
  }

  static List<Element> children(Element e) {
    List<Element> l = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
    return l;
  }

  static void filterXmlFile(Document doc, Path out) throws Exception {
    // A fresh counter per file names the extracted resources baseName__0, baseName__1, and so on.
    extractInline(doc, out, new int[] {0});
    // Runs after extraction, so the placeholder references written by extractInline are checked as
    // well.
    filterAttrs(doc.getDocumentElement());
  }

  static void filterAttrs(Element e) {
    NamedNodeMap attrs = e.getAttributes();
    List<Attr> drop = new ArrayList<>();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr) attrs.item(i);
      // The android: attribute is dropped if API 29 does not know it; no further rewriting is done
      // for it.
      if (ANDROID_NS.equals(a.getNamespaceURI()) && !frameworkAttrs.contains(a.getLocalName())) { drop.add(a); continue; }
      String v = a.getValue();
      if (v.contains("@macro/")) { v = expandMacros(v); a.setValue(v); }
      if (v.startsWith("@id/")) { v = "@+id/" + v.substring(4); a.setValue(v); } // aapt v1: no forward id references
      // A value that refers to an unknown framework resource, after macro and id rewriting, is
      // dropped too.
      if (unknownFrameworkRef(v)) drop.add(a);
    }
    // Removed after the scan, as in cleanManifestNode, and counted in stats[1].
    for (Attr a : drop) { e.removeAttributeNode(a); stats[1]++; }
    for (Element c : children(e)) filterAttrs(c);
  }

  /** aapt2 inline resources: <aapt:attr name="android:drawable"><vector .../></aapt:attr> -> separate file */
  static void extractInline(Document doc, Path out, int[] counter) throws Exception {
    // The NodeList is live and in document order, so it is copied into a list before the DOM is
    // changed.
    NodeList nl = doc.getElementsByTagNameNS(AAPT_NS, "attr");
    List<Element> list = new ArrayList<>();
    for (int i = 0; i < nl.getLength(); i++) list.add((Element) nl.item(i));
    Element root = doc.getDocumentElement();
    // process innermost first
    Collections.reverse(list);
    String baseName = out.getFileName().toString().replaceAll("\\.xml$", "");
    // The resource type comes from the directory name; for example, ".../drawable-v24/ic.xml"
    // gives "drawable", and the reference becomes "@drawable/ic__0".
    String type = out.getParent().getFileName().toString().split("-")[0];
    for (Element aa : list) {
      Element parent = (Element) aa.getParentNode();
      // The first child element of aapt:attr is taken as the inline resource; text and other nodes
      // are ignored.
      Element content = children(aa).get(0);
      String resName = baseName + "__" + counter[0]++;
      Document nd = builder().newDocument();
      Element copy = (Element) nd.importNode(content, true);
      nd.appendChild(copy);
      NamedNodeMap ra = root.getAttributes();
      for (int i = 0; i < ra.getLength(); i++) {
        Attr x = (Attr) ra.item(i);
        // Namespace declarations of the root are copied onto the new root, except the aapt one, so
        // prefixes still resolve in the standalone file.
        if ("http://www.w3.org/2000/xmlns/".equals(x.getNamespaceURI()) && !AAPT_NS.equals(x.getValue()))
          copy.setAttributeNS("http://www.w3.org/2000/xmlns/", x.getName(), x.getValue());
      }
      filterAttrs(copy);
      // The extracted file is written in the same directory as its source, so it carries the same
      // qualifiers.
      write(nd, out.getParent().resolve(resName + ".xml"));
      String attrName = aa.getAttribute("name");
      String[] pn = attrName.split(":", 2);
      // An android: attribute is set in ANDROID_NS so that later namespace checks find it; any
      // other name is set as a plain attribute.
      if (pn.length == 2 && pn[0].equals("android")) parent.setAttributeNS(ANDROID_NS, "android:" + pn[1], "@" + type + "/" + resName);
      else parent.setAttribute(attrName, "@" + type + "/" + resName);
      parent.removeChild(aa);
      stats[0]++;
    }
  }
}
