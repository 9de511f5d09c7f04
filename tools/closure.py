# Walks POMs on Maven Central from the seeds in tools/deps.txt and writes tools/closure.txt (g:a:v:type),
# one version per artifact, each file checked to exist. Then run tools/gen-deps-pom.py.
# Run from the project root: python3 tools/closure.py
import re, sys, urllib.request, concurrent.futures as cf, collections
C='https://repo.maven.apache.org/maven2/'
props={'compose.version':'1.7.6','lifecycle.version':'2.8.7','kotlin.version':'2.2.21'}
seeds=[]
for l in open('tools/deps.txt'):
    l=l.strip()
    if not l or l.startswith('#'): continue
    for k,v in props.items(): l=l.replace('${%s}'%k,v)
    seeds.append(l.split(':'))
# forced versions
pin={}
for g,a,v,t in seeds: pin[(g,a)]=v
def forced(g,a,v):
    if (g,a) in pin: return pin[(g,a)]
    if g.startswith('androidx.compose.') and g!='androidx.compose.material3': return props['compose.version']
    if g=='androidx.lifecycle' : return props['lifecycle.version']
    if g=='org.jetbrains.kotlin': return props['kotlin.version']
    if g=='org.jetbrains.kotlinx' and a.startswith('kotlinx-coroutines'): return '1.9.0'
    return v
cache={}
def get(url):
    # POMs and HEAD checks are cached by URL for this run only
    if url in cache: return cache[url]
    try:
        r=urllib.request.urlopen(url,timeout=30).read().decode('utf-8','replace')
    except Exception as e: r=None
    cache[url]=r; return r
def head(url):
    try:
        req=urllib.request.Request(url,method='HEAD'); urllib.request.urlopen(req,timeout=30); return True
    except Exception: return False
def path(g,a,v,ext): return f"{C}{g.replace('.','/')}/{a}/{v}/{a}-{v}.{ext}"
def pomdeps(g,a,v,depth=0):
    s=get(path(g,a,v,'pom'))
    if s is None: return None,None
    s=re.sub(r'<!--.*?-->','',s,flags=re.S)
    pk=re.search(r'<packaging>\s*(.*?)\s*</packaging>',s)
    pk=pk.group(1) if pk else 'jar'
    pr=dict(re.findall(r'<([A-Za-z0-9_.\-]+)>([^<]*)</\1>', (re.search(r'<properties>(.*?)</properties>',s,re.S) or [None,''])[1] if re.search(r'<properties>(.*?)</properties>',s,re.S) else ''))
    pr['project.version']=v; pr['project.groupId']=g; pr['pom.version']=v
    par=re.search(r'<parent>(.*?)</parent>',s,re.S)
    mgmt={}
    if par and depth<4:
        pg=re.search(r'<groupId>(.*?)</groupId>',par.group(1)).group(1); pa=re.search(r'<artifactId>(.*?)</artifactId>',par.group(1)).group(1); pv=re.search(r'<version>(.*?)</version>',par.group(1)).group(1)
        pr['project.parent.version']=pv
        ps=get(path(pg,pa,pv,'pom')) or ''
        m=re.search(r'<properties>(.*?)</properties>',ps,re.S)
        if m:
            for k,val in re.findall(r'<([A-Za-z0-9_.\-]+)>([^<]*)</\1>',m.group(1)): pr.setdefault(k,val)
        m=re.search(r'<dependencyManagement>(.*?)</dependencyManagement>',ps,re.S)
        if m:
            for d in re.findall(r'<dependency>(.*?)</dependency>',m.group(1),re.S):
                dg=re.search(r'<groupId>(.*?)</groupId>',d); da=re.search(r'<artifactId>(.*?)</artifactId>',d); dv=re.search(r'<version>(.*?)</version>',d)
                if dg and da and dv: mgmt[(dg.group(1),da.group(1))]=dv.group(1)
    body=re.sub(r'<dependencyManagement>.*?</dependencyManagement>','',s,flags=re.S)
    body=re.sub(r'<build>.*?</build>','',body,flags=re.S); body=re.sub(r'<profiles>.*?</profiles>','',body,flags=re.S)
    out=[]
    def sub(x):
        for _ in range(3): x=re.sub(r'\$\{([^}]+)\}',lambda m: pr.get(m.group(1),m.group(0)),x)
        return x
    for d in re.findall(r'<dependency>(.*?)</dependency>',body,re.S):
        f=lambda t:(re.search(rf'<{t}>\s*(.*?)\s*</{t}>',re.sub(r'<exclusions>.*?</exclusions>','',d,flags=re.S)) or [None,None])[1]
        dg,da,dv,sc,ty,op=sub(f('groupId') or ''),sub(f('artifactId') or ''),f('version'),f('scope') or 'compile',f('type') or '',f('optional')
        if sc in ('test','provided','system') or op=='true': continue
        dv=sub(dv) if dv else mgmt.get((dg,da))
        if dv: dv=sub(dv).strip('[]()').split(',')[0]
        out.append((dg,da,dv,ty))
    return pk,out
seen={}; unresolved=[]
import os
for l in open('tools/deps-excludes.txt'):
    l=l.strip()
    if l and not l.startswith('#'): seen[tuple(l.split(':')[:2])]=None

q=collections.deque((g,a,v,t,'seed') for g,a,v,t in seeds)
while q:
    g,a,v,t,via=q.popleft()
    if (g,a) in seen: continue
    v=forced(g,a,v)
    if not v: unresolved.append(f'{g}:{a}:?  (no version; via {via})'); seen[(g,a)]=None; continue
    pk,ds=pomdeps(g,a,v)
    if pk is None: unresolved.append(f'{g}:{a}:{v}  (no pom; via {via})'); seen[(g,a)]=None; continue
    ext = t if t in ('aar','jar') else ('aar' if pk=='aar' else 'jar')
    if not head(path(g,a,v,ext)):
        alt='jar' if ext=='aar' else 'aar'
        if head(path(g,a,v,alt)): ext=alt
        elif pk=='pom': ext='pom'
        else: unresolved.append(f'{g}:{a}:{v}  (no {ext}/{alt}; via {via})'); seen[(g,a)]=None; continue
    seen[(g,a)]=(v,ext)
    for dg,da,dv,dt in ds: 
        if (dg,da) not in seen: q.append((dg,da,dv,dt,f'{g}:{a}:{v}'))
with open('tools/closure.txt','w') as f:
    for (g,a),x in sorted(seen.items()):
        if x and x[1]!='pom': f.write(f'{g}:{a}:{x[0]}:{x[1]}\n')
open('tools/unresolved.txt','w').write('\n'.join(unresolved)+'\n')
print(len([x for x in seen.values() if x]),'resolved;',len(unresolved),'unresolved')
