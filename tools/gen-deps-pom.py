#!/usr/bin/env python3
"""tools/closure.txt (g:a:v:type, from tools/closure.py) -> deps/pom.xml.
Every dependency is listed flat with its type and <exclusion>*:*</exclusion>, so that Maven resolves
nothing transitively. Run from the project root: python3 tools/gen-deps-pom.py"""
out = []
for line in open('tools/closure.txt'):
    g, a, v, t = line.strip().split(':')
    out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type>'
               '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
tpl = open('tools/deps-pom.template.xml').read()
open('deps/pom.xml', 'w').write(tpl.replace('<!--DEPS-->', '\n'.join(out)))
print(len(out), 'deps')
