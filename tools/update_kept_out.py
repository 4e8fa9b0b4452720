#!/usr/bin/env python3
"""Works out tools/kept-out.txt anew: the largest set of source files that compiles.

    python3 tools/update_kept_out.py

Starts from the list's fixed head (the lines above the marker, such as the other versions
of the activities), compiles, moves every file with an error onto the list, and repeats
until the build compiles. Each line's reason comes from the file's first errors: "needs
missing X" where no source file declares X, "uses kept-out X" where a kept-out file does,
else "error: " and the first error. Lines under the marker with any other reason (a file
that stays out for good, say) are kept as written.
"""
import os, re, subprocess

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "tools", "kept-out.txt")
TRIAL = os.path.join(ROOT, "target", "kept-out-trial.txt")
MARKER = "# -- worked out by tools/update_kept_out.py --"
JAVA = os.path.join(ROOT, "src", "main", "java")


def declared_names():
    names = set()
    for folder, _, files in os.walk(JAVA):
        for name in files:
            with open(os.path.join(folder, name), encoding="utf-8", errors="replace") as f:
                names.update(re.findall(r"\b(?:class|interface|object|enum|fun|val|var)\s+(?:<[^>]*>\s*)?(\w+)", f.read()))
    return names


def compile_errors(listing):
    out = subprocess.run(["mvn", "-B", "-q", "compile", f"-Dkept.out={listing}"], cwd=ROOT,
                         capture_output=True, text=True).stdout
    errors, lines = {}, out.splitlines()
    for i, line in enumerate(lines):
        m = re.match(r"^\[ERROR\] \S*?target/src/(\S+\.kt): \(\d+, \d+\) (.*)$", line) or \
            re.match(r"^\[ERROR\] \S*?target/src/(\S+\.java):\[\d+,\d+\] (.*)$", line)
        if m:
            detail = lines[i + 1].strip() if i + 1 < len(lines) and "symbol" in lines[i + 1] else ""
            errors.setdefault(m.group(1), []).append(m.group(2) + " " + detail)
    if not errors and "ERROR" in out:
        raise SystemExit(out[-3000:])
    for path in errors:
        if not os.path.exists(os.path.join(JAVA, path)):
            raise SystemExit(f"{path} (a stand-in under stubs/) does not compile: {errors[path][:3]}")
    return errors


def reason(messages, declared):
    names = []
    for m in messages:
        for n in re.findall(r"Unresolved reference '(\w+)'", m) + re.findall(r"symbol: +\w+ (\w+)", m):
            if n not in names:
                names.append(n)
    if not names:
        return "error: " + re.sub(r"\s+", " ", messages[0]).strip()[:100]
    missing = [n for n in names if n not in declared]
    kept = [n for n in names if n in declared]
    if missing:
        return "needs missing " + ", ".join(missing[:4])
    return "uses kept-out " + ", ".join(kept[:4])


def main():
    with open(LIST) as f:
        text = f.read()
    head, _, tail = text.partition(MARKER)
    fixed = {}
    for line in tail.splitlines():
        parts = line.split(None, 1)
        if len(parts) == 2 and not parts[1].startswith(("needs ", "uses ", "error: ")) and not line.startswith("#"):
            fixed[parts[0]] = parts[1]
    excluded = dict(fixed)
    declared = declared_names()
    os.makedirs(os.path.dirname(TRIAL), exist_ok=True)
    while True:
        with open(TRIAL, "w") as f:
            f.write(head + "".join(f"{p}  x\n" for p in excluded))
        errors = compile_errors(TRIAL)
        print(f"{len(errors)} more files with errors", flush=True)
        if not errors:
            break
        for path, messages in errors.items():
            excluded[path] = reason(messages, declared)
    width = max(len(p) for p in excluded) + 2 if excluded else 0
    with open(LIST, "w") as f:
        f.write(head + MARKER + "\n")
        for path in sorted(excluded):
            f.write(path.ljust(width) + excluded[path] + "\n")
    print(f"{len(excluded)} files kept out")


if __name__ == "__main__":
    main()
