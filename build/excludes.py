#!/usr/bin/env python3
"""Finds the first-commit files of a module that don't compile yet and writes them into the
<excludes> list of the module's pom (between its <excludes> tags), repeating javac until what is
left compiles. Run after `mvn -B compile` has built android-libs and stubs once.

  python3 build/excludes.py reader-a            rewrite the pom's list
  python3 build/excludes.py reader-b --dry PREFIX  write nothing; print, for each file under PREFIX
      (a path below src/main/java, e.g. com/android/) that would be left out, the errors that
      left it out
R is made afresh by aapt in a folder of this run's own, so runs may go on side by side.
"""
import glob
import os
import re
import subprocess
import sys
import tempfile
import fcntl

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import android  # noqa: E402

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


def make_r(module, out):
    pom = open(os.path.join(ROOT, module, "pom.xml")).read()
    package = re.search(r"<android.package>([^<]+)<", pom).group(1)
    extra = re.search(r"<android.extra.packages>([^<]+)<", pom).group(1)
    os.environ["ANDROID_BUILD_OUT"] = os.path.relpath(out, os.path.join(ROOT, module))
    android.aapt(os.path.join(ROOT, module), package, extra,
                 [os.path.join(ROOT, "stubs", "target", "pulltorefresh")])
    return os.path.join(out, "generated-sources", "r")


def javac(module, files, out, gen):
    gen_files = glob.glob(os.path.join(gen, "**", "*.java"), recursive=True)
    with tempfile.NamedTemporaryFile("w", suffix=".txt", delete=False) as f:
        f.write("\n".join(files + gen_files))
    r = subprocess.run(["javac", "-proc:none", "-nowarn", "-Xmaxerrs", "1000000", "-encoding", "UTF-8",
                        "-source", "8", "-target", "8", "-cp", classpath(), "-d", out, "@" + f.name],
                       capture_output=True, text=True)
    os.unlink(f.name)
    return r.stdout + r.stderr


def javac_tests(module, files, out, main_classes):
    cp_file = os.path.join(ROOT, module, "target", "test-cp.txt")
    if not os.path.exists(cp_file):
        subprocess.run(["mvn", "-B", "-q", "-o", "dependency:build-classpath", "-Dmdep.outputFile=" + cp_file,
                        "-Dmdep.includeScope=test"], cwd=os.path.join(ROOT, module), check=True,
                       stdout=subprocess.DEVNULL)
    with open(cp_file) as f:
        cp = f.read().strip() + ":" + main_classes
    r = subprocess.run(["javac", "-proc:none", "-nowarn", "-Xmaxerrs", "1000000", "-encoding", "UTF-8",
                        "-source", "8", "-target", "8", "-cp", cp, "-d", out] + files,
                       capture_output=True, text=True)
    return r.stdout + r.stderr


def main():
    module = sys.argv[1]
    src = os.path.join(ROOT, module, "src", "main", "java")
    pom_path = os.path.join(ROOT, module, "pom.xml")
    files = sorted(glob.glob(os.path.join(src, "**", "*.java"), recursive=True))
    rel = lambda p: os.path.relpath(p, src)
    dry = sys.argv[3] if len(sys.argv) > 3 and sys.argv[2] == "--dry" else None
    excluded = set()
    work = tempfile.mkdtemp()
    gen = make_r(module, os.path.join(work, "build"))
    out = os.path.join(work, "classes")
    why = {}
    while True:
        left = [f for f in files if rel(f) not in excluded]
        log = javac(module, left, out, gen)
        bad = set()
        for block in re.split(r"\n(?=/)", log):
            m = re.match(r"(/[^:\n]+\.java):\d+: error", block)
            if m and m.group(1).startswith(src):
                bad.add(rel(m.group(1)))
                why.setdefault(rel(m.group(1)), []).append(block)
        print(f"{len(left)} files in, {len(bad)} with errors", file=sys.stderr)
        if not bad:
            if "error" in log:
                print(log[-3000:], file=sys.stderr)
            break
        excluded |= bad
    if dry is not None:
        for p in sorted(excluded):
            if p.startswith(dry):
                print("== " + p)
                print("\n".join(why.get(p, [])[:15]))
        print(f"{len([p for p in excluded if p.startswith(dry)])} files under {dry} left out", file=sys.stderr)
        return
    tests = sorted(glob.glob(os.path.join(ROOT, module, "src", "test", "java", "**", "*.java"),
                             recursive=True))
    trel = lambda p: os.path.relpath(p, os.path.join(ROOT, module, "src", "test", "java"))
    test_excluded = set()
    while tests:
        left = [f for f in tests if trel(f) not in test_excluded]
        if not left:
            break
        log = javac_tests(module, left, os.path.join(work, "test-classes"), out)
        bad = {trel(m) for m in re.findall(r"^(/[^:\n]+\.java):\d+: error", log, re.M)}
        print(f"{len(left)} test files in, {len(bad)} with errors", file=sys.stderr)
        if not bad:
            break
        test_excluded |= bad
    lock = open(pom_path, "r+")
    fcntl.flock(lock, fcntl.LOCK_EX)
    pom = open(pom_path).read()
    lines = "".join(f"            <exclude>{p}</exclude>\n" for p in sorted(excluded))
    pom = re.sub(r"(<excludes>\n)(.*?)(\s*</excludes>)", lambda m: m.group(1) + lines + "          " + m.group(3).strip(),
                 pom, flags=re.S)
    lines = "".join(f"            <testExclude>{p}</testExclude>\n" for p in sorted(test_excluded))
    pom = re.sub(r"(<testExcludes>\n)(.*?)(\s*</testExcludes>)", lambda m: m.group(1) + lines + "          " + m.group(3).strip(),
                 pom, flags=re.S)
    open(pom_path, "w").write(pom)
    print(f"{len(excluded)} of {len(files)} files left out", file=sys.stderr)


if __name__ == "__main__":
    main()
