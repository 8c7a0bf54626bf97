#!/usr/bin/env python3
"""Finds the first-commit files of a module that don't compile yet and writes them into the
<excludes> list of the module's pom (between its <excludes> tags), repeating javac until what is
left compiles. Run after `mvn -B compile` has built android-libs and stubs once.

  python3 build/excludes.py reader-a [--check]
--check only prints the errors of the files that the pom leaves in.
"""
import glob
import os
import re
import subprocess
import sys
import tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))


def classpath():
    libs = os.path.join(ROOT, "android-libs")
    cp_file = os.path.join(libs, "target", "cp.txt")
    if not os.path.exists(cp_file):
        subprocess.run(["mvn", "-B", "-q", "-o", "dependency:build-classpath",
                        "-Dmdep.outputFile=target/cp.txt", "-Dmdep.includeScope=compile"],
                       cwd=libs, check=True, stdout=subprocess.DEVNULL)
    with open(cp_file) as f:
        cp = [p for p in f.read().strip().split(":") if p.endswith(".jar")]
    cp += glob.glob(os.path.expanduser(
        "~/.m2/repository/org/robolectric/android-all/*/android-all-15-robolectric-14663667-2.jar"))
    cp += [os.path.join(libs, "target", "classes"), os.path.join(ROOT, "stubs", "target", "classes")]
    return ":".join(cp)


def javac(module, files, out):
    gen = os.path.join(ROOT, module, "target", "generated-sources", "r")
    gen_files = glob.glob(os.path.join(gen, "**", "*.java"), recursive=True)
    with tempfile.NamedTemporaryFile("w", suffix=".txt", delete=False) as f:
        f.write("\n".join(files + gen_files))
    r = subprocess.run(["javac", "-proc:none", "-nowarn", "-Xmaxerrs", "1000000", "-encoding", "UTF-8",
                        "-source", "8", "-target", "8", "-cp", classpath(), "-d", out, "@" + f.name],
                       capture_output=True, text=True)
    os.unlink(f.name)
    return r.stdout + r.stderr


def main():
    module = sys.argv[1]
    src = os.path.join(ROOT, module, "src", "main", "java")
    pom_path = os.path.join(ROOT, module, "pom.xml")
    pom = open(pom_path).read()
    files = sorted(glob.glob(os.path.join(src, "**", "*.java"), recursive=True))
    rel = lambda p: os.path.relpath(p, src)
    excluded = set(re.findall(r"<exclude>([^<]+)</exclude>", pom))
    check = "--check" in sys.argv
    if not check:
        excluded = set()
    out = tempfile.mkdtemp()
    while True:
        left = [f for f in files if rel(f) not in excluded]
        log = javac(module, left, out)
        bad = {rel(m) for m in re.findall(r"^(/[^:\n]+\.java):\d+: error", log, re.M)
               if m.startswith(src)}
        if check:
            print(log)
            return
        print(f"{len(left)} files in, {len(bad)} with errors", file=sys.stderr)
        if not bad:
            if "error" in log:
                print(log[-3000:], file=sys.stderr)
            break
        excluded |= bad
    lines = "".join(f"            <exclude>{p}</exclude>\n" for p in sorted(excluded))
    pom = re.sub(r"(<excludes>\n)(.*?)(\s*</excludes>)", lambda m: m.group(1) + lines.rstrip("\n") + m.group(3),
                 pom, flags=re.S)
    open(pom_path, "w").write(pom)
    print(f"{len(excluded)} of {len(files)} files left out", file=sys.stderr)


if __name__ == "__main__":
    main()
