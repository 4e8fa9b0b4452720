#!/usr/bin/env python3
"""Tries to compile every source file, the kept-out ones too, and prints the errors by file.

    python3 tools/compile_errors.py            # every file with its errors, then the totals
    python3 tools/compile_errors.py --summary  # a line a file: its error count

It builds the project as usual first (so that target/classes holds what compiles), then runs
the Kotlin compile over all of src/main/java through Maven, and javac over all Java files
against target/classes. Errors in files that are in the build show as well, if any.
"""
import os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "target", "src") + "/"


def mvn(*args):
    return subprocess.run(["mvn", "-B", *args], cwd=ROOT, capture_output=True, text=True).stdout


def main():
    errors = {}
    if "BUILD SUCCESS" not in mvn("-DskipTests", "compile", "dependency:build-classpath",
                                  "-Dmdep.outputFile=target/classpath.txt"):
        sys.exit("the build itself fails: run mvn compile")
    out = mvn("compile", "-Dkept.out=/dev/null")
    for m in re.finditer(r"^\[ERROR\] (\S+\.kt): \((\d+), \d+\) (.*)$", out, re.M):
        errors.setdefault(m.group(1), []).append(f"{m.group(2)}: {m.group(3)}")
    java = [os.path.join(d, n) for d, _, ns in os.walk(SRC) for n in ns if n.endswith(".java")]
    with open(os.path.join(ROOT, "target", "classpath.txt")) as f:
        classpath = os.path.join(ROOT, "target", "classes") + ":" + f.read().strip()
    with tempfile.TemporaryDirectory() as classes, tempfile.NamedTemporaryFile("w") as files:
        files.write("\n".join(java))
        files.flush()
        r = subprocess.run(["javac", "-nowarn", "-proc:none", "-Xmaxerrs", "100000", "-encoding", "UTF-8",
                            "-d", classes, "-cp", classpath, "@" + files.name],
                           cwd=ROOT, capture_output=True, text=True)
    for m in re.finditer(r"^(\S+\.java):(\d+): error: (.*)$((?:\n(?!\S+\.java:\d+:).*){0,3})", r.stderr, re.M):
        symbol = re.search(r"symbol: +(.*)", m.group(4))
        detail = f" ({symbol.group(1)})" if symbol else ""
        errors.setdefault(m.group(1), []).append(f"{m.group(2)}: {m.group(3)}{detail}")
    subprocess.run(["python3", "tools/android_build.py"], cwd=ROOT, check=True)  # the usual tree again
    total = 0
    for path in sorted(errors):
        name = path.replace(SRC, "src/main/java/").replace("target/src/", "src/main/java/")
        total += len(errors[path])
        if "--summary" in sys.argv:
            print(f"{len(errors[path]):5d}  {name}")
        else:
            print(f"{name} ({len(errors[path])})")
            for e in errors[path]:
                print(f"    {e}")
    print(f"{len(errors)} files with errors, {total} errors")


if __name__ == "__main__":
    main()
