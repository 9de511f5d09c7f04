#!/usr/bin/env python3
"""Copies the R.java that aapt wrote for the app's package to each other package given (the same ids,
as aapt's --extra-packages would), drops the doc comments of every R.java, and keeps in each library's
R only the fields that its R.txt lists (its compiled classes read no others). The ids stay as aapt
gave them. usage: trim-r.py <R.java dir> <aars dir> [package ...]"""
import os, re, sys
gen, aars = sys.argv[1], sys.argv[2]
main = [os.path.join(r, f) for r, _, fs in os.walk(gen) for f in fs if f == 'R.java']
if len(sys.argv) > 3 and len(main) == 1:
    source = open(main[0], encoding='utf-8').read()
    for pkg in dict.fromkeys(sys.argv[3:]):
        d = os.path.join(gen, *pkg.split('.'))
        if not os.path.exists(os.path.join(d, 'R.java')):
            os.makedirs(d, exist_ok=True)
            open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write(
                re.sub(r'^package [\w.]+;', f'package {pkg};', source, count=1, flags=re.M))
keep = {}
for lib in os.listdir(aars):
    d = os.path.join(aars, lib)
    man, rtxt = os.path.join(d, 'AndroidManifest.xml'), os.path.join(d, 'R.txt')
    if not (os.path.exists(man) and os.path.exists(rtxt)):
        continue
    pkg = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1)
    names = keep.setdefault(pkg, set())
    for line in open(rtxt, encoding='utf-8'):
        parts = line.split()
        if len(parts) >= 3:
            names.add((parts[1], parts[2]))
for root, _, files in os.walk(gen):
    for f in files:
        if f != 'R.java':
            continue
        p = os.path.join(root, f)
        s = re.sub(r'/\*.*?\*/', '', open(p, encoding='utf-8').read(), flags=re.S)
        pkg = re.search(r'package ([\w.]+);', s).group(1)
        if pkg in keep:
            names = keep[pkg]
            out, cls = [], None
            for m in re.finditer(r'public static final class (\w+) \{|(public static (?:final )?int(?:\[\])? (\w+)\s*=[^;]*;)|(\n    \})', s):
                if m.group(1):
                    cls = m.group(1)
                    out.append(f'    public static final class {cls} {{')
                elif m.group(2):
                    if (cls, m.group(3)) in names:
                        out.append('        ' + m.group(2))
                else:
                    out.append('    }')
            s = f'package {pkg};\n\npublic final class R {{\n' + '\n'.join(out) + '\n}\n'
        s = re.sub(r'\n\s*\n', '\n', s)
        open(p, 'w', encoding='utf-8').write(s)
