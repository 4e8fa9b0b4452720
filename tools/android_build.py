#!/usr/bin/env python3
"""The Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks each AAR that maven-dependency-plugin copied to target/aar-files: its classes
   (classes.jar and libs/*.jar) into target/classes, where the compilers and the tests find
   them, and its res/, R.txt and manifest into target/aar/<name>/.
2. Links every source file under src/main/java that tools/kept-out.txt does not list, and
   every stand-in under stubs/, into target/src, the build's source directory.
3. Builds the native stand-ins in stubs/native (one C file a library) with gcc into
   target/native, where the tests' java.library.path points.
4. Compiles src/main/AndroidManifest.xml and src/main/res, with the AARs' resources, by
   Debian's aapt into target/resources.ap_ (which Robolectric loads) and target/src/**/R.java;
   each AAR package gets its own R class with the final ids.

    python3 tools/android_build.py [KEPT-OUT-LIST]

The list defaults to tools/kept-out.txt; tools/compile_errors.py passes an empty one.
"""
import fnmatch, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
JAVA = os.path.join(ROOT, "src", "main", "java")
STUBS = os.path.join(ROOT, "stubs")  # stand-ins for outside code that can't be had here
RES = os.path.join(ROOT, "src", "main", "res")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.pack.deeply.words"
TEST_ONLY = {"monitor"}
UNPACK_FORMAT = "2"  # bump when unpack_aars changes what it extracts  # androidx.test:monitor, which Robolectric needs beside its jars


def kept_out(listing):
    """Paths relative to src/main/java (files, folders ending in /, or dir/*.kt), from the list."""
    paths = []
    with open(os.path.join(ROOT, listing)) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                paths.append(line.split()[0])
    return paths


def unpack_aars():
    files = os.path.join(TARGET, "aar-files")
    aars = []
    for name in sorted(os.listdir(files)):
        if not name.endswith(".aar"):
            continue
        lib = re.sub(r"-\d[^-]*(-[A-Za-z0-9.]+)?\.aar$", "", name)
        out = os.path.join(TARGET, "aar", lib)
        src = os.path.join(files, name)
        stamp = os.path.join(out, ".unpacked")
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(src) \
                or open(stamp).read() != UNPACK_FORMAT:
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(src) as z:
                z.extractall(out)
            classes = os.path.join(TARGET, "test-classes" if lib in TEST_ONLY else "classes")
            jars = [os.path.join(out, "classes.jar")]
            libs = os.path.join(out, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        # Kotlin finds a library's top-level functions through its .kotlin_module
                        z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")
                                               or n.endswith(".kotlin_module")])
            with open(stamp, "w") as f:
                f.write(UNPACK_FORMAT)
        if lib not in TEST_ONLY:
            aars.append(out)
    return aars


def link_sources(src, listing):
    shutil.rmtree(src, ignore_errors=True)
    out = kept_out(listing)
    for top in (JAVA, STUBS):
        link_tree(src, top, out if top == JAVA else [])


def link_tree(src, top, out):
    for folder, _, names in os.walk(top):
        for name in names:
            if not name.endswith((".kt", ".java")):
                continue
            rel = os.path.relpath(os.path.join(folder, name), top)
            if any(rel == p or (p.endswith("/") and rel.startswith(p))
                   or fnmatch.fnmatch(rel, p) and "/" not in rel[len(os.path.dirname(p)) + 1:] for p in out):
                continue
            os.makedirs(os.path.join(src, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.join(folder, name), os.path.join(src, rel))


def build_native():
    native = os.path.join(STUBS, "native")
    out = os.path.join(TARGET, "native")
    os.makedirs(out, exist_ok=True)
    javac = os.path.realpath(shutil.which("javac"))
    home = os.environ.get("JAVA_HOME") or os.path.dirname(os.path.dirname(javac))
    include = os.path.join(home, "include")
    for name in sorted(os.listdir(native)):
        if name.endswith(".c"):
            lib = os.path.join(out, "lib" + name[:-2] + ".so")
            src = os.path.join(native, name)
            if not os.path.exists(lib) or os.path.getmtime(lib) < os.path.getmtime(src):
                subprocess.run(["gcc", "-shared", "-fPIC", "-O2", "-I", include,
                                "-I", os.path.join(include, "linux"), "-o", lib, src, "-lpthread"], check=True)


def aar_package(aar):
    with open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def compile_resources(src, aars):
    known = framework_attrs()
    res_dirs = [RES] + [rewrite_res(a, known) for a in aars if os.path.isdir(os.path.join(a, "res"))]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-J", src, "-F", os.path.join(TARGET, "resources.ap_"),
           "--output-text-symbols", TARGET]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)
    write_library_r(src, aars)


def write_library_r(src, aars):
    """Each AAR's R class, from its own R.txt, with the ids that aapt gave the app."""
    final = {}
    with open(os.path.join(TARGET, "R.txt")) as f:
        for line in f:
            kind, typ, name, value = line.rstrip("\n").split(" ", 3)
            final[(typ, name)] = (kind, value)
    done = {PACKAGE}
    for aar in aars:
        rtxt = os.path.join(aar, "R.txt")
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        package = aar_package(aar)
        if package in done:
            continue
        done.add(package)
        types = {}
        with open(rtxt) as f:
            for line in f:
                kind, typ, name, _ = line.rstrip("\n").split(" ", 3)
                # the rewrite made android:lStar a local attr; what it dropped (API 30+) reads 0
                value = final.get((typ, name.replace("_android_lStar", "_lStar")))
                types.setdefault(typ, []).append((name, value or (kind, "{ }" if kind == "int[]" else "0")))
        lines = [f"package {package};\n", "public final class R {"]
        for typ in sorted(types):
            lines.append(f"  public static final class {typ} {{")
            for name, (kind, value) in types[typ]:
                if kind == "int[]":
                    lines.append(f"    public static final int[] {name} = {value};")
                else:
                    lines.append(f"    public static final int {name} = {value};")
            lines.append("  }")
        lines.append("}\n")
        folder = os.path.join(src, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, "R.java"), "w") as f:
            f.write("\n".join(lines))


def framework_attrs():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], check=True,
                          capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+)", dump))


def rewrite_res(aar, known_attrs):
    """A copy of an AAR's res/ that Debian's aapt (v1, API 29) reads."""
    out = os.path.join(aar, "res-aapt1")
    shutil.rmtree(out, ignore_errors=True)
    res = os.path.join(aar, "res")
    macros, ids = {}, set()
    for folder in os.listdir(res):
        for name in os.listdir(os.path.join(res, folder)):
            if name.endswith(".xml"):
                with open(os.path.join(res, folder, name), encoding="utf-8") as f:
                    text = f.read()
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
                ids.update(re.findall(r"@\+id/(\w+)", text))
    for folder in os.listdir(res):
        version = re.search(r"-v(\d+)", folder)
        if version and int(version.group(1)) > 29:
            continue
        os.makedirs(os.path.join(out, folder))
        for name in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, name)
            if name.endswith(".xml"):
                with open(path, encoding="utf-8") as f:
                    text = aapt1_xml(f.read(), macros, known_attrs)
                with open(os.path.join(out, folder, name), "w", encoding="utf-8") as f:
                    f.write(text)
            else:
                shutil.copy(path, os.path.join(out, folder, name))
    # aapt v1 wants an id declared before a layout names it with @id
    os.makedirs(os.path.join(out, "values"), exist_ok=True)
    with open(os.path.join(out, "values", "aapt1-ids.xml"), "w") as f:
        f.write("<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + "</resources>\n")
    return out


def aapt1_xml(text, macros, known_attrs):
    """Rewrites what aapt2 accepts and aapt v1 refuses."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r"\s*<(public|staging-public-group\w*|overlayable)\b[^>]*/>", "", text)
    text = re.sub(r"\s*<(staging-public-group\w*|overlayable)\b.*?</\1>", "", text, flags=re.S)
    # style items and styleable attrs that API 29 does not know
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known_attrs else "", text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="lStar"/>', text)
    text = re.sub(r'<attr\b[^>]*name="android:\w+"[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
    text = re.sub(r'<declare-styleable name="[^"]+">.*?</declare-styleable>', dedupe_styleable, text, flags=re.S)
    return text


def dedupe_styleable(match):
    seen, out = set(), []
    for piece in re.split(r"(?=<attr )", match.group(0)):
        name = re.match(r'<attr\b[^>]*?name="([^"]+)"', piece)
        if name and name.group(1) in seen:
            tail = re.search(r"(</declare-styleable>)$", piece)
            out.append(tail.group(1) if tail else "")
            continue
        if name:
            seen.add(name.group(1))
        out.append(piece)
    return "".join(out)


def main():
    src = os.path.join(TARGET, "src")
    aars = unpack_aars()
    link_sources(src, sys.argv[1] if len(sys.argv) > 1 else "tools/kept-out.txt")
    build_native()
    compile_resources(src, aars)


if __name__ == "__main__":
    main()
