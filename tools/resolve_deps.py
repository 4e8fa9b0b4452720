#!/usr/bin/env python3
"""Works out the full list of Android libraries (AARs and jars) that pom.xml names one by one.

Maven puts no AAR on a class path and many Google POMs name AAR dependencies without
<type>aar</type>, so the build lists every AAR itself. This tool follows the POMs of the
given roots (highest version wins, as Gradle does) and prints each library as
`group:artifact:version:aar|jar`. Run it when a root is added; paste the result into
tools/android-libs.txt.

    python3 tools/resolve_deps.py androidx.appcompat:appcompat:1.7.0 ...
"""
import re, sys, urllib.request, xml.etree.ElementTree as ET

REPOS = ["https://dl.google.com/dl/android/maven2", "https://repo1.maven.org/maven2"]
NS = "{http://maven.apache.org/POM/4.0.0}"
_cache = {}


def fetch(g, a, v, ext):
    key = (g, a, v, ext)
    if key not in _cache:
        _cache[key] = None
        for repo in REPOS:
            url = f"{repo}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
            try:
                req = urllib.request.Request(url, method="GET" if ext == "pom" else "HEAD")
                with urllib.request.urlopen(req, timeout=30) as r:
                    _cache[key] = r.read() if ext == "pom" else b"ok"
                    break
            except Exception:
                continue
    return _cache[key]


def vkey(v):
    return [(1, int(p), "") if p.isdigit() else (0, 0, p) for p in re.split(r"[.\-]", v)]


def text(el, name):
    child = el.find(NS + name)
    return child.text.strip() if child is not None and child.text else None


def pom_deps(g, a, v):
    data = fetch(g, a, v, "pom")
    if data is None:
        raise SystemExit(f"no POM for {g}:{a}:{v}")
    root = ET.fromstring(data)
    props = {"project.version": v, "project.groupId": g, "version": v}
    pe = root.find(NS + "properties")
    if pe is not None:
        for p in pe:
            props[p.tag.replace(NS, "")] = (p.text or "").strip()
    packaging = text(root, "packaging") or "jar"
    deps = []
    de = root.find(NS + "dependencies")
    for d in (de if de is not None else []):
        scope = text(d, "scope") or "compile"
        if scope not in ("compile", "runtime") or text(d, "optional") == "true":
            continue
        dg, da, dv = text(d, "groupId"), text(d, "artifactId"), text(d, "version")
        if dv is None:
            continue
        dv = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), dv)
        dv = dv.strip("[]").split(",")[0]
        deps.append((dg, da, dv))
    return packaging, deps


def main(roots):
    best, kinds, queue = {}, {}, [tuple(r.split(":")) for r in roots]
    pinned = {(g, a): v for g, a, v in queue}
    while queue:
        g, a, v = queue.pop()
        v = pinned.get((g, a), v)
        if (g, a) in best and vkey(best[(g, a)]) >= vkey(v):
            continue
        best[(g, a)] = v
        packaging, deps = pom_deps(g, a, v)
        if fetch(g, a, v, "aar"):
            kinds[(g, a)] = "aar"
        elif fetch(g, a, v, "jar"):
            kinds[(g, a)] = "jar"
        else:
            kinds[(g, a)] = "pom"
        queue.extend(deps)
    for (g, a), v in sorted(best.items()):
        if kinds[(g, a)] != "pom":
            print(f"{g}:{a}:{v}:{kinds[(g, a)]}")


if __name__ == "__main__":
    main(sys.argv[1:])
