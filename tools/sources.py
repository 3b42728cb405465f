#!/usr/bin/env python3
"""Lays target/src-main: a tree of links to every source under src/main/java that kept-out.txt
does not name. Both compilers read that tree, so a source leaves the build by one line in the list."""
import os, shutil

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
OUT = os.path.join(ROOT, "target", "src-main")


def kept_out():
    listed = set()
    with open(os.path.join(ROOT, "kept-out.txt"), encoding="utf-8") as fh:
        for line in fh:
            line = line.strip()
            if line and not line.startswith("#"):
                listed.add(line)
    return listed


def main():
    listed = kept_out()
    shutil.rmtree(OUT, ignore_errors=True)
    count = 0
    for folder, _, names in os.walk(SRC):
        for name in names:
            path = os.path.join(folder, name)
            rel = os.path.relpath(path, ROOT)
            if rel in listed or not name.endswith((".java", ".kt")):
                continue
            target = os.path.join(OUT, os.path.relpath(path, SRC))
            os.makedirs(os.path.dirname(target), exist_ok=True)
            os.symlink(path, target)
            count += 1
    print(f"sources: {count} in the build, {len(listed)} kept out")


if __name__ == "__main__":
    main()
