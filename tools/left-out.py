#!/usr/bin/env python3
"""Recomputes tools/left-out.txt, the files of src/main/java that the build leaves out.

Compiles the app module, puts each file of src/main/java with an error on the list, and compiles
again, until the rest compiles (Kotlin first; javac only runs once Kotlin is clean). Before each
compile, a file that imports a name of the project's own packages that only left-out files declare
goes on the list too, as it would fail in the next round anyway; so does a file that names a class
of its own package that only left-out files declare, or a resource (R.type.name) that the R which
the res module wrote does not hold. It starts from
an empty list unless --keep is given, so the list only holds what fails now. The deps, test-aars
and res modules must be installed first (mvn -pl deps,test-aars,res -am install -DskipTests).
An error in stubs/ or in generated code stops it: those are mended, not left out.

usage: python3 tools/left-out.py [--keep] [--log-dir DIR]"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'tools', 'left-out.txt')
SRC = os.path.join(ROOT, 'app', 'target', 'src') + '/'
KOTLIN = re.compile(r'^\[ERROR\] file://(/[^:]+):\d+:\d+ ')
JAVAC = re.compile(r'^\[ERROR\] (/[^:\[]+\.java):\[\d+')


def compile_app(log):
    with open(log, 'w') as out:
        return subprocess.run(['mvn', '-B', '-o', '-pl', 'app', 'compile'], cwd=ROOT,
                              stdout=out, stderr=subprocess.STDOUT).returncode


def failing(log):
    files, foreign = set(), set()
    for line in open(log, encoding='utf-8', errors='replace'):
        m = KOTLIN.match(line) or JAVAC.match(line)
        if not m:
            continue
        path = m.group(1)
        if path.startswith(SRC):
            files.add(path[len(SRC):])
        else:
            foreign.add(path)
    return files, foreign


DECL = re.compile(r'^(?:(?:@[\w.]+(?:\([^)\n]*\))?|[a-z]+)\s+)*?(?:class|interface|object|typealias|fun|val|var)\s+'
                  r'(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?`?(\w+)', re.M)


def index_sources():
    """file -> (package, declared top-level names, imported names)"""
    out = {}
    for base in (os.path.join(ROOT, 'src', 'main', 'java'), os.path.join(ROOT, 'stubs')):
        for d, _, fs in os.walk(base):
            for f in fs:
                if not f.endswith(('.kt', '.java')):
                    continue
                path = os.path.join(d, f)
                text = open(path, encoding='utf-8', errors='replace').read()
                m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
                pkg = m.group(1) if m else ''
                if f.endswith('.java'):
                    names = {f.split('.')[0]}
                else:
                    names = set(DECL.findall(text))
                imports = re.findall(r'^\s*import\s+(?:static\s+)?([\w.`]+)', text, re.M)
                rel = os.path.relpath(path, base) if base.endswith('java') else None
                code = re.sub(r'/\*.*?\*/|//[^\n]*|"(?:[^"\\\n]|\\.)*"', '', text, flags=re.S)
                words = set(re.findall(r'\b[A-Z]\w*', code))
                rrefs = set() if re.search(r'^import android\.R\b', text, re.M) else \
                    set(re.findall(r'(?<!android\.)\bR\.(\w+)\.(\w+)', code))
                out[path] = (rel, pkg, names, [i.replace('`', '') for i in imports], words, rrefs)
    return out


def r_names():
    """(type, name) of every resource in the app's R, as the res module wrote it; None if not built."""
    path = os.path.join(ROOT, 'res', 'target', 'generated-sources', 'r', 'com', 'dornerio', 'tbapp', 'R.java')
    if not os.path.exists(path):
        return None
    names, cls = set(), None
    for m in re.finditer(r'public static final class (\w+)|public static final int(?:\[\])? (\w+)', open(path).read()):
        if m.group(1):
            cls = m.group(1)
        else:
            names.add((cls, m.group(2)))
    return names


def missing_resources(index, rnames):
    """Files that read R.type.name where the app's R has no such resource."""
    out = set()
    if rnames is None:
        return out
    types = {t for t, _ in rnames}
    for rel, _, _, _, _, rrefs in index.values():
        if rel is not None and any(t in types and (t, n) not in rnames for t, n in rrefs):
            out.add(rel)
    return out


def doomed(index, left):
    """Files that import an own name which only left-out files declare, to a fixpoint."""
    left = set(left)
    while True:
        declared = {}
        for rel, pkg, names, _, _, _ in index.values():
            for n in names:
                declared.setdefault((pkg, n), []).append(rel)
        packages = {pkg for _, pkg, _, _, _, _ in index.values()}
        more = set()
        for rel, pkg, names, imports, words, _ in index.values():
            if rel is None or rel in left:
                continue
            for w in words - names:
                owners = declared.get((pkg, w))
                if owners and all(o is not None and o in left for o in owners):
                    more.add(rel)
            for imp in imports:
                segs = imp.split('.')
                for i in range(len(segs) - 1, 0, -1):
                    p = '.'.join(segs[:i])
                    if p in packages:
                        owners = declared.get((p, segs[i]))
                        if owners and all(o is not None and o in left for o in owners):
                            more.add(rel)
                        break
        if not more:
            return left
        left |= more


def main():
    args = sys.argv[1:]
    log_dir = args[args.index('--log-dir') + 1] if '--log-dir' in args else '/tmp'
    left = set()
    if '--keep' in args and os.path.exists(LIST):
        left = {l.strip() for l in open(LIST) if l.strip()}
    index = index_sources()
    left |= missing_resources(index, r_names())
    for round_no in range(1, 100):
        left = doomed(index, left)
        open(LIST, 'w').write(''.join(f + '\n' for f in sorted(left)))
        log = os.path.join(log_dir, f'left-out-round{round_no}.log')
        rc = compile_app(log)
        files, foreign = failing(log)
        print(f'round {round_no}: rc={rc}, {len(files)} more files with errors, {len(left)} left out before', flush=True)
        if foreign:
            sys.exit('errors outside src/main/java, mend them first:\n' + '\n'.join(sorted(foreign)[:50]))
        if rc == 0:
            break
        if not files:
            sys.exit(f'the build failed without a file to leave out: see {log}')
        left |= files
    total = sum(len(fs) for _, _, fs in os.walk(os.path.join(ROOT, 'src', 'main', 'java')))
    print(f'{len(left)} of {total} files left out; {total - len(left)} in the build')


main()
