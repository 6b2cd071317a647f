#!/usr/bin/env python3
"""Dev-time helper: flatten the Android (AAR) dependency graph into an explicit
Maven <dependencies> list (Gradle semantics: highest requested version wins;
type taken from each artifact's own POM <packaging>, because many Gradle-made
POMs name AAR dependencies without <type>aar</type>).

usage: flatdeps.py ROOTS_FILE > deps-generated.xml
ROOTS_FILE lines: group:artifact:version[:test]
Descends only into androidx.*, com.google.android.* and packaging=aar nodes;
other jars are emitted as-is (Maven resolves their own transitive deps).
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

REPO = os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"
# declared by hand in the pom (Kotlin/coroutines at the project's Kotlin version, JUnit)
SKIP = re.compile(r"^(org\.jetbrains\.kotlin:kotlin-stdlib.*|org\.jetbrains\.kotlinx:kotlinx-coroutines-.*|junit:junit)$")


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        out.append((0, int(p), "") if p.isdigit() else (-1, 0, p))
    return out


def pom_path(g, a, v):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def fetch(gavs):
    missing = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not missing:
        return
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
        "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v in missing)
    os.makedirs("target", exist_ok=True)
    d = tempfile.mkdtemp(dir="target")
    with open(os.path.join(d, "pom.xml"), "w") as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                f'<groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>{deps}</dependencies></project>')
    subprocess.run(["mvn", "-q", "-B", f"-Dmaven.repo.local={REPO}", "-f", os.path.join(d, "pom.xml"),
                    "dependency:resolve"], check=False, stdout=sys.stderr)
    import shutil
    shutil.rmtree(d, ignore_errors=True)


def served_above(ga, v, missing):
    """The lowest release the repository lists above v (a transitive version it does not serve)."""
    url = f"https://repo.maven.apache.org/maven2/{ga[0].replace('.', '/')}/{ga[1]}/maven-metadata.xml"
    meta = subprocess.run(["curl", "-s", url], capture_output=True, text=True).stdout
    vs = [x for x in re.findall(r"<version>([^<]+)</version>", meta)
          if not re.search(r"alpha|beta|rc|dev", x) and (ga[0], ga[1], x) not in missing]
    if not re.match(r"\d", v):  # LATEST / RELEASE: the newest
        return max(vs, key=vkey) if vs else None
    vs = [x for x in vs if vkey(x) > vkey(v)]
    return min(vs, key=vkey) if vs else None


def text(el, tag, default=None):
    x = el.find(NS + tag)
    return x.text.strip() if x is not None and x.text else default


def parse(g, a, v):
    root = ET.parse(pom_path(g, a, v)).getroot()
    props = {"project.version": v, "project.groupId": g, "pom.version": v}
    pe = root.find(NS + "properties")
    if pe is not None:
        for p in pe:
            props[p.tag.replace(NS, "")] = (p.text or "").strip()
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    packaging = text(root, "packaging", "jar")
    out = []
    cons = []
    dm = root.find(NS + "dependencyManagement")
    if dm is not None and dm.find(NS + "dependencies") is not None:
        for d in dm.find(NS + "dependencies").findall(NS + "dependency"):
            ver = sub(text(d, "version", "")).strip("[]()").split(",")[0].strip()
            if ver and text(d, "scope", "compile") != "import":
                cons.append((sub(text(d, "groupId")), sub(text(d, "artifactId")), ver))
    deps = root.find(NS + "dependencies")
    if deps is not None:
        for d in deps.findall(NS + "dependency"):
            scope = text(d, "scope", "compile")
            if scope not in ("compile", "runtime") or text(d, "optional", "false") == "true":
                continue
            if text(d, "classifier"):
                continue
            ver = sub(text(d, "version", ""))
            ver = ver.strip("[]()").split(",")[0].strip()
            if not ver:
                continue
            out.append((sub(text(d, "groupId")), sub(text(d, "artifactId")), ver))
    return packaging, out, cons


def descend(g, packaging):
    return packaging == "aar" or g.startswith("androidx.") or g.startswith("com.google.android.")


def main():
    roots = []
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if not line:
            continue
        p = line.split(":")
        roots.append((p[0], p[1], p[2], len(p) > 3 and p[3] == "test"))
    chosen = {}
    requested = {}  # (g,a) -> set of versions asked for anywhere
    missing = set()  # (g,a,v) whose POM the repository does not serve
    def want(k, v):
        requested.setdefault(k, set()).add(v)
        cands = [x for x in requested[k] if (k[0], k[1], x) not in missing]
        chosen[k] = max(cands, key=vkey) if cands else v
    for g, a, v, _ in roots:
        want((g, a), v)
    info = {}
    constraints = {}
    while True:
        before = dict(chosen)
        reach = {}  # (g,a) -> main?
        stack = [((g, a), not t) for g, a, v, t in roots]
        while stack:
            level = list({ga for ga, _ in stack})
            fetch([(g, a, chosen[(g, a)]) for g, a in level])
            nxt = []
            for ga, main_ in stack:
                if ga in reach and (reach[ga] or not main_):
                    continue
                reach[ga] = reach.get(ga, False) or main_
                key = (ga[0], ga[1], chosen[ga])
                while key not in info:
                    if os.path.exists(pom_path(*key)):
                        info[key] = parse(*key)
                        break
                    fetch([key])
                    if os.path.exists(pom_path(*key)):
                        continue
                    # the repository does not serve this version: take the highest other requested one
                    missing.add(key)
                    want(ga, key[2])
                    if (ga[0], ga[1], chosen[ga]) in missing:
                        up = served_above(ga, key[2], missing)
                        if not up:
                            raise SystemExit(f"no served version of {ga[0]}:{ga[1]} among {sorted(requested[ga], key=vkey)}")
                        want(ga, up)
                    print(f"WARNING: {key[0]}:{key[1]}:{key[2]} is not served, using {chosen[ga]}", file=sys.stderr)
                    key = (ga[0], ga[1], chosen[ga])
                packaging, deps, cons = info[key]
                for cg, ca, cv in cons:  # Gradle constraints published as <dependencyManagement>
                    constraints[(cg, ca)] = max(constraints.get((cg, ca), cv), cv, key=vkey)
                if not descend(ga[0], packaging):
                    continue
                for dg, da, dv in deps:
                    k = (dg, da)
                    want(k, dv)
                    nxt.append((k, main_))
            stack = nxt
        for ga in reach:
            if ga in constraints:
                want(ga, constraints[ga])
        if chosen == before:
            break
    # order: every artifact before its own dependencies (reverse post-order DFS from the roots), so that
    # Maven's class path order - and the aapt -S overlay order built from it - lets a library override
    # the resources of the libraries it depends on, as AGP does
    order, seen = [], set()
    def dfs(ga):
        if ga in seen:
            return
        seen.add(ga)
        packaging, deps, _ = info[(ga[0], ga[1], chosen[ga])]
        if descend(ga[0], packaging):
            for dg, da, _v in deps:
                if (dg, da) in reach:
                    dfs((dg, da))
        order.append(ga)
    for g, a, v, t in roots:
        dfs((g, a))
    order.reverse()
    lines = []
    for g, a in order:
        main_ = reach[(g, a)]
        v = chosen[(g, a)]
        packaging = info[(g, a, v)][0]
        if packaging == "missing":
            print(f"WARNING: no POM for {g}:{a}:{v}", file=sys.stderr)
            continue
        if packaging == "pom" or SKIP.match(f"{g}:{a}"):
            continue
        typ = "<type>aar</type>" if packaging == "aar" else ""
        scope = "" if main_ else "<scope>test</scope>"
        excl = ("<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
                if descend(g, packaging) else "")
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{scope}{excl}</dependency>")
    print("\n".join(lines))


main()
