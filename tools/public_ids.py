#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml, which makes aapt give the app's resources the ids
that the holders in src/main/java/app/resources state (ViewIds.x, LayoutRes.x, ...).

Each resource that src/main/res defines and a holder names is pinned to the holder's id. aapt v1
wants every pinned index below the number of entries of its type, so the free slots under the
highest pinned index of a type are filled with padding entries (unused_<type>_<slot>_<n>). Run it
after adding or removing resources:

    python3 tools/public_ids.py
"""
import os, re

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
HOLDERS = os.path.join(ROOT, "src", "main", "java", "app", "resources")
RES = os.path.join(ROOT, "src", "main", "res")
TYPES = {"StringResourceIds": "string", "ViewIds": "id", "LayoutRes": "layout", "DrawableRes": "mipmap",
         "DrawableResources": "drawable", "FontResources": "font", "StyleRes": "style",
         "PluralsRes": "plurals", "XmlRes": "xml", "StringRes": "raw"}


def holder_ids():
    ids = {}
    for holder, typ in TYPES.items():
        with open(os.path.join(HOLDERS, holder + ".java"), encoding="utf-8") as f:
            for name, value in re.findall(r"public static int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", f.read()):
                ids[(typ, name)] = int(value, 0)
    return ids


def defined():
    found = set()
    for folder in os.listdir(RES):
        typ = folder.split("-")[0]
        for name in os.listdir(os.path.join(RES, folder)):
            with open(os.path.join(RES, folder, name), "rb") as f:
                text = f.read().decode("utf-8", "replace") if name.endswith(".xml") else ""
            if typ != "values":
                found.add((typ, name.split(".")[0]))
            elif name != "public.xml":
                for kind, res in re.findall(r'<(string|plurals|style)\s+name="([^"]+)"', text):
                    found.add((kind, res.replace(".", "_")))
                found.update(("id", res) for res in re.findall(r'<item type="id" name="(\w+)"', text))
    return found


def main():
    ids, have = holder_ids(), defined()
    lines, padding = [], []
    for typ in sorted(set(TYPES.values())):
        pinned = sorted((value, name) for (t, name), value in ids.items() if t == typ and (t, name) in have)
        for value, name in pinned:
            name = name.replace("_", ".") if typ == "style" else name
            lines.append(f'    <public type="{typ}" name="{name}" id="0x{value:08x}"/>')
        if not pinned:
            continue
        base, used = pinned[0][0] & 0xFFFF0000, {value & 0xFFFF for value, _ in pinned}
        slot = 0
        while slot < max(used):
            if slot in used:
                slot += 1
                continue
            end = slot
            while end + 1 not in used:
                end += 1
            padding.append(f'    <public-padding type="{typ}" name="unused_{typ}_{slot:04x}_" '
                           f'start="0x{base + slot:08x}" end="0x{base + end:08x}"/>')
            slot = end + 1
    with open(os.path.join(RES, "values", "public.xml"), "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n'
                "<!-- Written by tools/public_ids.py: the ids of the holders in app/resources. -->\n"
                "<resources>\n" + "\n".join(lines + padding) + "\n</resources>\n")


if __name__ == "__main__":
    main()
